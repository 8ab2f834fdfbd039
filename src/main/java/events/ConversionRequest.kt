/*
 * An empty type, passed as a conversion-request payload in dispatch tests.
 */
package events

class ConversionRequest

// Stand-in for the analytics SDK.
package com.facebook.appevents

enum class FlushReason { EXPLICIT }

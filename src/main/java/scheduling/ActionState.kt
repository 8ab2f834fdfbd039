/*
 * Flags a pending action as released or finished; both start false.
 */
package scheduling

class ActionState {
    @JvmField var released = false
    @JvmField var finished = false
}

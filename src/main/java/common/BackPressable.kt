package common

/**
 * A fragment that MainActivity asks first when the back key is pressed.
 */
interface BackPressable {

    /** Returns true when the fragment took the back key, so the default back does not run. */
    fun onBackPressed(): Boolean
}

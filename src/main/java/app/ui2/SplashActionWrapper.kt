package app.ui2

class SplashActionWrapper(
    private val action: (() -> Unit)?,
    private val field: Int
) : () -> Unit {
    // Modes 6, 9 and above tolerate a missing action; the others require one
    override fun invoke() {
        when (field) {
            // In these modes a null action throws NullPointerException.
            0, 1, 2, 3, 4, 5, 7, 8 -> action!!.invoke()
            else -> action?.invoke()
        }
    }
}

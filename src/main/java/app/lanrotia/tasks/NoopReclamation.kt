package app.lanrotia.tasks

/** A lazy initializer that has nothing to build; the kind only tells its users apart. */
class NoopReclamation(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

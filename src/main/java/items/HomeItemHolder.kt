package items

/** A home item that stands for another app: its market page opens by [packageName]. */
class HomeItemHolder(val packageName: String)

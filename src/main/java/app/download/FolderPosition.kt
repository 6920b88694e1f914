package app.download

/** Where a work's folder stands in the works tab: the preset and source groups on top, the rest in the plain list. */
enum class FolderPosition {
    Normal,
    Top,
    TopLeft,
    TopRight
}

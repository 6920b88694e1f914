package app.ui.home

/** How a work's title is coloured in the lists: a fake, one of the master's own works, or a reference work. */
enum class WorkFontInfo {
    Fake,
    Work,
    Reference
}

package app.dialog

/** Where a dialog button sits in the button row, which decides its rounded corners. */
enum class ButtonPosition { Left, Middle, Right, Single }

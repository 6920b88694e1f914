package app.dialog

/** A callback given an Int: AutoRotateListener hands it the rotation, autoColumnGrid the entry count. */
typealias ValueCallback = (Int) -> Any?

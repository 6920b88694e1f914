/*
 * Pairs an image effect with an optional integer parameter for it.
 */
package analyze

data class AnalyzeOperation(val operation: ImageEffect, val param: Int?)

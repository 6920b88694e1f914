/*
 * Holds an image's byte size and an optional MD5 string, compared by value.
 */
package app.download

data class ImageInfo(val size: Long, val contentMd5: String?)

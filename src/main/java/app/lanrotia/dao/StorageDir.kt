package app.lanrotia.dao

/** The image variants of a work page or single, one folder each. */
enum class StorageDir {
    Original,
    PngOriginal,
    PngThumbnail,
    JpgCompressed,
    JpgCompressedMedium,
    JpgCompressedThumbnail,
    JpgTraditionalThumbnail,
}

// Kept out of the build: a copy of coil's BitmapFactory and GIF decoders (kinds 14 and 15), now done by the coil library itself
// The first commit's lines of app/ui2/SwitchAction.kt that the build no longer uses, in their order.

// lines 23-26
import app.res.resourceString
import app.text.createCharSingle
import app.text.lookupValue
import app.util.AppContext

// lines 114-336
            14 -> {
                val options = BitmapFactory.Options()
                val decoder = target as q.e_2
                val source = decoder.a_4
                // Each of the three reads below is followed by a check of exceptionSource.c, and
                // any Exception held there is rethrown, so a failure while reading stops the
                // decode instead of passing on a partial result.
                val exceptionSource = q.b(source.j())
                val bufferedSource_1 = f0.b.i(exceptionSource)

                // Read only the bounds first, from a peeked copy of the source.
                options.inJustDecodeBounds = true
                val bufferedSource_2 = f0.b.i(p2.A_2(bufferedSource_1))
                // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills
                // outWidth, outHeight and outMimeType in options; the sampling and config steps
                // below read those fields.
                BitmapFactory.decodeStream(p2.g_2(bufferedSource_2, 1), null, options)
                (exceptionSource.c as Exception?)?.let { throw it }

                // Cleared before the real decode at the end; left set, decodeStream would return
                // null there and the null check would throw.
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                // The decoder's policy decides whether the EXIF orientation is read.
                val readExif = when (decoder.d.ordinal) {
                    0 -> false
                    // Ordinal 1 reads the EXIF orientation only when the bounds pass gave a MIME
                    // type that is in q.o_2.a.
                    1 -> mimeType != null && q.o_2.a.contains(mimeType)
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val orientationInfo = if (readExif) {
                    val bufferedSource = f0.b.i(p2.A_2(bufferedSource_1))
                    val exifInterface = ExifInterface(q.l_2(p2.g_2(bufferedSource, 1)))
                    // Rotation comes from ExifInterface.rotationDegrees and the mirror flag from
                    // isFlipped; both feed the config choice, the size swap and the redraw below.
                    q.k_2(exifInterface.isFlipped, exifInterface.rotationDegrees)
                } else {
                    q.k_2.c
                }

                (exceptionSource.c as Exception?)?.let { throw it }
                options.inMutable = false

                val requestOptions = decoder.b_3
                if (Build.VERSION.SDK_INT >= 26) {
                    requestOptions.c?.let { options.inPreferredColorSpace = it }
                }
                options.inPremultiplied = requestOptions.h
                val rotation: Int = orientationInfo.b
                val flipped = orientationInfo.a
                var config1 = requestOptions.b
                // A flipped or rotated image is redrawn through a Canvas later, so the config
                // becomes ARGB_8888 when none was requested or when V.b.i accepts the requested
                // one.
                if ((flipped || rotation > 0) && (config1 == null || V.b.i(config1))) {
                    config1 = Bitmap.Config.ARGB_8888
                }
                // JPEG has no alpha channel, so when requestOptions.g is set an ARGB_8888 request
                // drops to the smaller RGB_565.
                if (requestOptions.g && config1 == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config1 = Bitmap.Config.RGB_565
                }
                // An RGBA_F16 source keeps that precision unless HARDWARE was chosen; both
                // constants need API 26, as the guard checks.
                options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config1 != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config1

                val metadata = source.i()
                val context = requestOptions.a
                val size = requestOptions.d
                // BitmapFactory scales by inTargetDensity / inDensity without subsampling; a
                // source density of 160 on a 480 dpi screen gives a bitmap three times as large.
                if (metadata is q.B_2 && size == A.h_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.c
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // When the bounds pass gave no positive size, the else branch decodes at full
                    // size with no scaling.
                    val isConfigured = outWidth > 0 && outHeight > 0
                    if (isConfigured) {
                        val intrinsicWidth: Int
                        val intrinsicHeight: Int
                        // For 90 or 270 degrees the width and height swap, so the target is
                        // compared with the upright image.
                        if (rotation != 90 && rotation != 270) {
                            intrinsicWidth = outWidth
                            intrinsicHeight = outHeight
                        } else {
                            intrinsicWidth = outHeight
                            intrinsicHeight = outWidth
                        }
                        val scaleMode = requestOptions.e
                        val dstWidth = if (size == A.h_2.c) intrinsicWidth else E.g_2.e(size.a, scaleMode)
                        val dstHeight = if (size == A.h_2.c) intrinsicHeight else E.g_2.e(size.b_3, scaleMode)

                        // highestOneBit rounds the integer ratio down to a power of two: 4000/1000
                        // gives 4, 3000/1000 gives 2. A target larger than the image gives 0,
                        // which the clamp below raises to 1.
                        val widthSample = Integer.highestOneBit(intrinsicWidth / dstWidth)
                        val heightSample = Integer.highestOneBit(intrinsicHeight / dstHeight)
                        // For 4000x2000 into 1000x1000 the samples are 4 and 2; ordinal 0 takes 2
                        // (both sides stay at or above the target), ordinal 1 takes 4.
                        var sampleSize = when (scaleMode.ordinal) {
                            0 -> Math.min(widthSample, heightSample)
                            1 -> Math.max(widthSample, heightSample)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        // The scale that remains after sampling: at sample 2 the image is
                        // 2000x1000, so d is 0.5 and d1 is 1.0; ordinal 0 takes the larger, 1.0,
                        // so nothing more is scaled.
                        val d = dstWidth / (intrinsicWidth / sampleSize.toDouble())
                        val d1 = dstHeight / (intrinsicHeight / sampleSize.toDouble())

                        var scale = when (scaleMode.ordinal) {
                            0 -> maxOf(d, d1)
                            1 -> minOf(d, d1)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // When requestOptions.f is set, the image is never enlarged past its
                        // sampled size.
                        if (requestOptions.f && scale > 1.0) {
                            scale = 1.0
                        }
                        val unscaled = scale == 1.0
                        options.inScaled = !unscaled
                        if (!unscaled) {
                            // Density and target density are used to scale the image.
                            if (scale > 1.0) {
                                // The scale is written as the ratio of two densities, with
                                // Integer.MAX_VALUE on one side so the rounded side keeps
                                // precision; scale 2 gives inDensity 1073741824 against MAX_VALUE.
                                options.inDensity = (Integer.MAX_VALUE / scale).roundToInt()
                                options.inTargetDensity = Integer.MAX_VALUE
                            } else {
                                options.inDensity = Integer.MAX_VALUE
                                options.inTargetDensity = (Integer.MAX_VALUE * scale).roundToInt()
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                var draw1: Bitmap? = bufferedSource_1.use {
                    BitmapFactory.decodeStream(p2.g_2(it, 1), null, options)
                }

                (exceptionSource.c as Exception?)?.let { throw it }
                if (draw1 == null) throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                // Setting the device density makes the BitmapDrawable treat the pixels as native
                // to this screen.
                draw1.density = context.resources.displayMetrics.densityDpi

                // The mirror and the rotation both turn about the centre, which can move the
                // bitmap off the origin. Rotating 400x200 by 90 maps its bounds to left 100, top
                // -100, so it is shifted by (-100, 100).
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    val rotateCx = draw1.width / 2.0f
                    val rotateCy = draw1.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, rotateCx, rotateCy)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), rotateCx, rotateCy)
                    }
                    val mappedRect = RectF(0.0f, 0.0f, draw1.width.toFloat(), draw1.height.toFloat())
                    matrix.mapRect(mappedRect)
                    if (mappedRect.left != 0.0f || mappedRect.top != 0.0f) {
                        matrix.postTranslate(-mappedRect.left, -mappedRect.top)
                    }

                    // The new bitmap takes the rotated size, and ARGB_8888 when the decoded bitmap
                    // has no config.
                    val bitmap2 = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(draw1.width, draw1.height, draw1.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(draw1.height, draw1.width, draw1.config ?: Bitmap.Config.ARGB_8888)
                    }

                    Canvas(bitmap2).drawBitmap(draw1, matrix, q.n_2.a)
                    // Only bitmap2 is returned, so the unrotated pixels are freed at once.
                    draw1.recycle()

                    draw1 = bitmap2
                }
                // The flag is true when sampling or density scaling made the result differ from
                // the source's full size.
                q.h_2(BitmapDrawable(context.resources, draw1), options.inSampleSize > 1 || options.inScaled)
            }
            15 -> run {
                val movieRequest1 = target as q.t_2
                val flag = movieRequest1.c
                val bufferedSource4: p2.k_2 = if (flag) f0.b.i(q.q_2(movieRequest1.a.j())) else movieRequest1.a.j()

                // Movie.decodeStream reads the whole stream, and use closes the source afterwards.
                val movie1 = bufferedSource4.use { Movie.decodeStream(it.x()) }

                // A null movie or one without a positive size is rejected before any drawable is
                // built.
                if (movie1 == null || movie1.width() <= 0 || movie1.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }
                val requestOptions = movieRequest1.b
                // An opaque movie with requestOptions.g set uses RGB_565; otherwise ARGB_8888 when
                // E.a.a accepts the requested config, else the requested config.
                val g3 = if (movie1.isOpaque && requestOptions.g) Bitmap.Config.RGB_565
                    else if (E.a.a(requestOptions.b)) Bitmap.Config.ARGB_8888 else requestOptions.b
                val drawable = MovieDrawable(movie1, g3, requestOptions.e)
                val parameters = requestOptions.l
                // Any value stored under these keys is rejected.
                if (parameters.a["coil#repeat_count"] != null) {
                    throw ClassCastException()
                }
                // Since any value stored under the checked keys throws, a drawable that gets this
                // far has q -1, r null, s UNCHANGED and t false.
                drawable.q = -1
                val values = parameters.a
                if (values["coil#animation_start_callback"] != null) {
                    throw ClassCastException()
                }
                if (values["coil#animation_end_callback"] != null) {
                    throw ClassCastException()
                }
                if (values["coil#animated_transformation"] != null) {
                    throw ClassCastException()
                }
                drawable.r = null
                drawable.s = C.a.UNCHANGED
                drawable.t = false
                // invalidateSelf asks for a redraw so the next frame uses the settings above.
                drawable.invalidateSelf()
                // The flag is false because the movie is never sampled or scaled here.
                q.h_2(drawable, false)
            }


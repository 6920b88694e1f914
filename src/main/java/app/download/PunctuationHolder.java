package app.download;

import app.garranex.compose.DataProvider;

/**
 * Static holder of punctuation lazies and a table of punctuation characters.
 */
public abstract class PunctuationHolder {

    static {
        // Created and discarded, so DataProvider(13) never produces a value; the same holds for
        // 15.
        kotlin.LazyKt.lazy(new DataProvider(13));
    }

    public static final kotlin.Lazy comma = kotlin.LazyKt.lazy(new DataProvider(14));

    static {
        kotlin.LazyKt.lazy(new DataProvider(15));
    }

    public static final kotlin.Lazy semicolon = kotlin.LazyKt.lazy(new DataProvider(16));

    public static final kotlin.Lazy sentenceEnd = kotlin.LazyKt.lazy(new DataProvider(17));

    /**
     * Pairs each full-width mark with its ASCII form: comma, semicolon, full stop, question mark
     * and exclamation mark, ten entries in all.
     */
    public static final Character[] punctuation = new Character[]{Character.valueOf('，'), Character.valueOf(','), Character.valueOf('；'), Character.valueOf(';'), Character.valueOf('。'), Character.valueOf('.'), Character.valueOf('？'), Character.valueOf('?'), Character.valueOf('！'), Character.valueOf('!')};
}

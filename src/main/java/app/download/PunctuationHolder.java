package app.download;

import app.garranex.compose.DataProvider;

public abstract class PunctuationHolder {

    static {
        J1.a.E(new DataProvider(13));
    }

    public static final t1.l_2 comma = J1.a.E(new DataProvider(14));

    static {
        J1.a.E(new DataProvider(15));
    }

    public static final t1.l_2 semicolon = J1.a.E(new DataProvider(16));

    public static final t1.l_2 sentenceEnd = J1.a.E(new DataProvider(17));

    /**
     * Full-width and ASCII forms come in pairs: comma, semicolon, full stop, question mark,
     * exclamation mark.
     */
    public static final Character[] punctuation = new Character[]{Character.valueOf('，'), Character.valueOf(','), Character.valueOf('；'), Character.valueOf(';'), Character.valueOf('。'), Character.valueOf('.'), Character.valueOf('？'), Character.valueOf('?'), Character.valueOf('！'), Character.valueOf('!')};
}

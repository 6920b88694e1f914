package app.ui.lanrotia;

import androidx.compose.runtime.MutableState;

import app.download.ImageDownloader;
import app.download.WorkKind;
import app.files.FileUtils;
import app.util3.AppUtils;

import com.galterel.shufa.data.LanrotiaWork;

import java.io.File;

/**
 * Puts either the local work File or the cover URL into state. WorkFileLoader acts only while
 * state holds a String.
 */
public final class LoadWorkFileCoroutine extends A1.j implements H1.e_2 {

    public final LanrotiaWork work;
    public final int index;
    public final int style;
    public final MutableState state;

    public LoadWorkFileCoroutine(LanrotiaWork work,
                                 int index,
                                 int style,
                                 MutableState state,
                                 y1.d_2 continuation) {
        super(2, continuation);
        this.work = work;
        this.index = index;
        this.style = style;
        this.state = state;
    }

    @Override
    public final y1.d_2 create(Object arg, y1.d_2 continuation) {
        return new LoadWorkFileCoroutine(
                this.work,
                this.index,
                this.style,
                this.state,
                continuation
        );
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadWorkFileCoroutine created =
                (LoadWorkFileCoroutine) create((S1.A_2) scope, (y1.d_2) continuation);
        t1.p_2 result = t1.p_2.a;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        z1.a marker = z1.a.COROUTINE_SUSPENDED;
        V.b.l(value);

        Object gate;
        LanrotiaWork currentWork = this.work;
        // The Normal kind never looks for a local file and goes straight to the cover URL.
        WorkKind kind = LanrotiaComponents2.positionOf(currentWork);

        // use the local file when it exists, else the cover url
        if (kind != WorkKind.Normal) {
            t1.l_2 downloader = ImageDownloader.lazyInstance;
            File file = FileUtils.workFile(
                    currentWork,
                    kind,
                    this.index,
                    this.style
            );
            // Stores a File built from the same arguments as the existence check, so it names the
            // same path.
            if (file.exists()) {
                int i = this.index;
                // style fills the slot that WorkFileLoader fills with count. The two must agree,
                // or the check and the download use different paths.
                int cols = this.style;
                gate = FileUtils.workFile(currentWork, kind, i, cols);
            } else {
                gate = AppUtils.coverUrl(currentWork);
            }
        } else {
            gate = AppUtils.coverUrl(currentWork);
        }

        this.state.setValue(gate);
        return t1.p_2.a;
    }
}

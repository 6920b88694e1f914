/*
 * Single repository for the collection database: it builds the Room database in collection.db and
 * toggles a calligrapher, work, image or single item in or out of the user's collection. The
 * in-memory list from collectionsLazy decides whether a matching entry exists. The DAO's deletion
 * or insertion adapter then changes the table inside a transaction, and the matching toast is
 * shown through a switch to the main dispatcher.
 */
package app.lanrotia.dao;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.util3.MiscUtils;
import app.ui2.LanrotiaDataProvider;

import com.galterel.shufa.App;
import com.galterel.shufa.data.LanrotiaImage;
import com.galterel.shufa.data.LanrotiaSingle;
import com.galterel.shufa.data.LanrotiaWork;
import com.galterel.shufa.data.Calligrapher;
import com.galterel.shufa.data.CollectionItem;
import com.galterel.shufa.data.CollectionRoomDatabase;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class CollectionRepository extends DatabaseHolder {
  public static final CollectionRepository INSTANCE = new CollectionRepository();
  /**
   * Created on first access; its current value is the list toggleCollection searches, and a null
   * value means no match is found.
   */
  public static final Lazy<LiveData<List<CollectionItem>>> collectionsLazy = (Lazy) kotlin.LazyKt.lazy(new LanrotiaDataProvider(21));

  @Override
  public final RoomDatabase createDatabase() {
    Context appContext = App.context;
    RoomDatabase.Builder<CollectionRoomDatabase> builder = Room.databaseBuilder(appContext, CollectionRoomDatabase.class, "collection.db");
    // Main-thread queries are allowed because toggleCollection runs its DAO writes on whatever
    // thread calls it, before any dispatcher switch.
    builder = builder.allowMainThreadQueries();
    // DateParser is registered as a type converter for the database's entities.
    return builder.addTypeConverter(new DateParser()).build();
  }

	/**
	 * An entry matching on both collectionId and type is deleted, and if none matches a new one is
	 * inserted. A toast is then shown on the main dispatcher. The method returns
	 * COROUTINE_SUSPENDED if that switch suspends, and Unit otherwise. Unsupported data throws a
	 * RuntimeException. With the continuation last, Kotlin calls it as a suspend function of INSTANCE.
	 */
	public final Object toggleCollection(Context context, CollectionType type, Object data, Continuation completion) {
	  String subTitle;
	  int collectionId;
	  String title;
	  // Each branch fills collectionId, title and subTitle; for a calligrapher the title comes
	  // from lookupValue on getName and getNameCht, and the subtitle is the dynasty detail.
	  if (data instanceof Calligrapher) {
	    Calligrapher master = (Calligrapher)data;
	    collectionId = master.getId();
	    Lazy traditional = SingleTextKt.getTraditionalCache();
	    title = MiscUtils.INSTANCE.lookupValue(master.getName(), master.getNameCht());
		subTitle = master.getDetailDynasty();
	  } else if (data instanceof LanrotiaWork) {
	    LanrotiaWork work = (LanrotiaWork)data;
	    collectionId = work.getId();
	    title = work.getName();
	    Dynasty dynasty = work.getDynasty();
		subTitle = MiscUtils.INSTANCE.lookupValue(dynasty.getSimplified(), dynasty.getTraditional());
	  } else if (data instanceof LanrotiaImage) {
	    LanrotiaImage image = (LanrotiaImage)data;
	    collectionId = image.getId();
	    title = SingleTextKt.workOfImage(image).baseChineseName();
	    // The subtitle is the position over the work's image count, for example index 3 of a
	    // 12-image work gives "3/12".
	    subTitle = image.getIndex() + "/" + SingleTextKt.workOfImage(image).getImageCount();
	  } else if (data instanceof LanrotiaSingle) {
	    LanrotiaSingle single = (LanrotiaSingle)data;
	    collectionId = single.getId();
	    // The title is the first character of the single's chars, which throws if they are empty;
	    // the work name is wrapped in 《 》 for the subtitle.
	    title = String.valueOf(kotlin.text.StringsKt.first(single.getChars()));
	    subTitle = "《" + SingleTextKt.workOfSingle(single).baseChineseName() + "》";
	  } else {
	    throw new RuntimeException("Not support item " + data);
	  }
	  List<CollectionItem> collectionItems = (List)((LiveData)collectionsLazy.getValue()).getValue();
	  CollectionItem item = null;
	  // A match needs both the same collectionId and the same type, so one id can be collected
	  // under different types; the loop stops at the first match.
	  if (collectionItems != null) {
	    for (CollectionItem i : collectionItems) {
			if (i.getCollectionId() == collectionId && i.getType() == type) {
		      item = i;
		      break;
		    }
		}
	  }
	  Unit result = Unit.INSTANCE;
	  if (item != null) {
	    Dispatcher dao = ((CollectionRoomDatabase)getDatabase()).collectionDao();
	    RoomDatabase database = dao.getDb();
	    database.assertNotSuspendingTransaction();
	    database.beginTransaction();
	    try {
	      ((EntityDeletionOrUpdateAdapter) dao.getStore()).handle(item);
	      // Marking success before endTransaction commits the delete; if handle throws,
	      // endTransaction runs without it and the change is rolled back.
	      database.setTransactionSuccessful();
	    } finally {
	      database.endTransaction();
	    }
		CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
		Object subject = BuildersKt.withContext(MainDispatcherLoader.dispatcher, new CanceledCollectionToast(context, null), completion);
		if (subject == CoroutineSingletons.COROUTINE_SUSPENDED) {
		  return subject;
		}
	  } else {
	    Date date = new Date();
	    int id = 0;
	    // The new entry gets id 0, the current time, no description and no image URL.
	    item = new CollectionItem(id, type, date, title, subTitle, collectionId, null, null);
	    Dispatcher dao = ((CollectionRoomDatabase)getDatabase()).collectionDao();
	    RoomDatabase database = dao.getDb();
	    database.assertNotSuspendingTransaction();
	    database.beginTransaction();
	    try {
	      ((EntityInsertionAdapter) dao.getPrefs()).insert(item);
	      database.setTransactionSuccessful();
	    } finally {
	      database.endTransaction();
	    }
		CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
		Object subject = BuildersKt.withContext(MainDispatcherLoader.dispatcher, new AddedCollectionToast(context, null), completion);
		if (subject == CoroutineSingletons.COROUTINE_SUSPENDED) {
		  return subject;
		}
	  }
	  return result;
	}
}

/*
 * Room statement adapter shared by several entities, with kind choosing both the SQL from
 * createQuery and how bind fills its placeholders. Delete kinds bind only the row id into the
 * single WHERE placeholder. The two update kinds bind every column in SET order and then the id
 * again for the WHERE clause.
 */
package app.lanrotia.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galterel.shufa.data.CollectionItem;
import com.galterel.shufa.data.HistoryLog;
import com.galterel.shufa.data.SearchHistory;

public final class EntityDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  // 0: delete CollectionItem, 1: delete HistoryLog, 2/3: delete/update JiziHistory, 4/other: delete/update SearchHistory
  public final int kind;
  
  public EntityDeleteUpdateAdapter(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }
  
  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    // bind must use the same kind as createQuery: placeholders are numbered from 1 in the order
    // they appear in that query, and the cast fails if value is a different entity type.
    switch (kind) {
      case 0 : {
        CollectionItem entity = (CollectionItem) value;
        statement.bindLong(1, entity.getId());
        break;
      }
      case 1 : {
        HistoryLog entity = (HistoryLog) value;
        statement.bindLong(1, entity.getId());
        break;
      }
      case 2 : {
        JiziHistory entity = (JiziHistory) value;
        statement.bindLong(1, entity.id);
        break;
      }
      case 3 : {
        JiziHistory entity = (JiziHistory) value;
        statement.bindLong(1, entity.id);
        // Placeholders 1 to 5 follow the SET list and 6 is the WHERE id; both take entity.id, so
        // the row keeps its key.
        statement.bindLong(2, entity.time);
        statement.bindLong(3, entity.c);
        // A null selection is bound as SQL NULL.
        if (entity.selected == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.selected);
        }
        statement.bindLong(5, entity.logId);
        statement.bindLong(6, entity.id);
        break;
      }
      case 4 : {
        SearchHistory entity = (SearchHistory) value;
        statement.bindLong(1, entity.getID());
        break;
      }
      default: {
        SearchHistory entity = (SearchHistory) value;
        statement.bindLong(1, entity.getID());
        // Each string column is bound as NULL when absent, for example a missing device leaves
        // placeholder 3 NULL.
        if (entity.getTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTime());
        }
        if (entity.getDevice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDevice());
        }
        if (entity.getUser() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUser());
        }
        if (entity.getSearchLine() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSearchLine());
        }
        if (entity.getOsVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOsVersion());
        }
        if (entity.getAppVersion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAppVersion());
        }
        // Placeholder 8 is the WHERE ID, matched against the same ID that was bound as the new
        // value at 1.
        statement.bindLong(8, entity.getID());
        break;
      }
    }
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      case 0 : {
        return "DELETE FROM `CollectionItem` WHERE `id` = ?";
      }
      case 1 : {
        return "DELETE FROM `HistoryLog` WHERE `id` = ?";
      }
      case 2 : {
        return "DELETE FROM `JiziHistory` WHERE `id` = ?";
      }
      case 3 : {
        // OR ABORT stops only this statement if it hits a constraint conflict, such as a new id
        // that is already taken. The `c` column takes the character's code.
        return "UPDATE OR ABORT `JiziHistory` SET `id` = ?,`time` = ?,`c` = ?,`selected` = ?,`logId` = ? WHERE `id` = ?";
      }
      case 4 : {
        return "DELETE FROM `SearchHistory` WHERE `ID` = ?";
      }
      // Every kind other than 0 to 4 lands here, so an unknown kind becomes a SearchHistory
      // update.
      default: {
        return "UPDATE OR ABORT `SearchHistory` SET `ID` = ?,`Time` = ?,`Device` = ?,`User` = ?,`SearchLine` = ?,`OsVersion` = ?,`AppVersion` = ? WHERE `ID` = ?";
      }
    }
  }
}

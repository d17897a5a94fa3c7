/*
 * Maps Alarm objects to and from rows of the ALARM table for greenDAO's AbstractDao, which calls
 * these overrides to bind insert and update statements and to build or refresh entities from a
 * cursor. Column positions come from the ordinals in the nested Properties class. That ordinal
 * plus one is the bind index, and offset plus the ordinal is the cursor column. The key and all
 * numeric and boolean fields are primitives that are written on every bind, and only the four text
 * fields can be NULL. Because the key is a primitive long, hasKey is refused, while
 * updateKeyAfterInsert still stores the new row id into the alarm.
 */
package com.android.module.framework.db;

import feedback.Alarm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@link Alarm}的Dao。
 */
public final class AlarmDao extends AbstractDao<Alarm, Long>
{
  /**
   * Table name that greenDAO's generated SQL uses for this entity.
   */
  public static final String TABLENAME = "ALARM";
  
  public AlarmDao(DaoConfig config, AbstractDaoSession daoSession)
  {
    super(config, daoSession);
  }
  
  /**
   * Binds all twenty columns in Properties order. The id is bound at index 1 whatever it holds, so
   * SQLite is never left to pick a key here.
   */
  @Override
  public final void bindValues(SQLiteStatement statement, Alarm alarm)
  {
    // Clearing matters for the four nullable strings: without it, a null field would keep the
    // previous alarm's text on the reused statement.
    statement.clearBindings();
    statement.bindLong(1, alarm.id);
    statement.bindLong(2, alarm.type);
    statement.bindLong(3, alarm.hour);
    statement.bindLong(4, alarm.minute);
    statement.bindLong(5, alarm.repeatFlag);
    statement.bindLong(6, alarm.soundId);
    // Booleans are stored as 1 or 0 and read back as nonzero is true.
    statement.bindLong(7, alarm.enable ? 1L : 0L);
    statement.bindLong(8, alarm.updateTime);
    statement.bindLong(9, alarm.isDeleted ? 1L : 0L);
   
    String other;
    if (null != (other = alarm.other)) {
      statement.bindString(10, other);
    }
   
    statement.bindLong(11, alarm.int1);
    statement.bindLong(12, alarm.int2);
    // The float is widened exactly to double for the REAL column. getFloat later narrows it back
    // to the same float, so 0.1f returns as 0.1f.
    statement.bindDouble(13, alarm.float1);
    statement.bindDouble(14, alarm.float2);
    statement.bindLong(15, alarm.long1);
    statement.bindLong(16, alarm.long2);
    statement.bindLong(17, alarm.long3);
    String temp;
    if(null != (temp = alarm.temp1)) {
      statement.bindString(18, temp);
    }
    if(null != (temp = alarm.temp2)) {
      statement.bindString(19, temp);
    }
    if(null != (temp = alarm.temp3)) {
      statement.bindString(20, temp);
    }
  }
  
  /**
   * Must mirror the SQLiteStatement overload index for index, so both write paths produce
   * identical rows.
   */
  @Override
  public final void bindValues(DatabaseStatement statement, Alarm alarm)
  {
    statement.clearBindings();
    statement.bindLong(1, alarm.id);
    statement.bindLong(2, alarm.type);
    statement.bindLong(3, alarm.hour);
    statement.bindLong(4, alarm.minute);
    statement.bindLong(5, alarm.repeatFlag);
    statement.bindLong(6, alarm.soundId);
    statement.bindLong(7, alarm.enable ? 1L : 0L);
    statement.bindLong(8, alarm.updateTime);
    statement.bindLong(9, alarm.isDeleted ? 1L : 0L);
    String other;
    if (null != (other = alarm.other)) {
      statement.bindString(10, other);
    }
    statement.bindLong(11, alarm.int1);
    statement.bindLong(12, alarm.int2);
    statement.bindDouble(13, alarm.float1);
    statement.bindDouble(14, alarm.float2);
    statement.bindLong(15, alarm.long1);
    statement.bindLong(16, alarm.long2);
    statement.bindLong(17, alarm.long3);
    String temp;
    if(null != (temp = alarm.temp1)) {
      statement.bindString(18, temp);
    }
    if(null != (temp = alarm.temp2)) {
      statement.bindString(19, temp);
    }
    if(null != (temp = alarm.temp3)) {
      statement.bindString(20, temp);
    }
  }
  
  /**
   * Boxes the primitive id, so the result is null only for a null alarm; an alarm that was never
   * inserted still yields whatever value id holds.
   */
  @Override
  public final Long getKey(Alarm alarm)
  {
    if (alarm != null) {
      return Long.valueOf(alarm.id);
    }
    return null;
  }
  
  // The key is a primitive long, so it can never be null.
  @Override
  public final boolean hasKey(Alarm alarm)
  {
    // Any caller that consults hasKey gets this exception instead of an answer.
    throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
  }
  
  @Override
  public final boolean isEntityUpdateable()
  {
    return true;
  }
  
  /**
   * offset is the cursor column of _id. Columns offset to offset + 19 follow Properties order, so
   * offset 20 reads columns 20 to 39 of a wider query.
   */
  @Override
  public final Alarm readEntity(Cursor cursor, int offset)
  {
    long id = cursor.getLong(offset + 0);
    int type = cursor.getInt(offset + 1);
    int hour = cursor.getInt(offset + 2);
    int min = cursor.getInt(offset + 3);
    int repeat = cursor.getInt(offset + 4);
    int soundId = cursor.getInt(offset + 5);
    boolean enable = cursor.getShort(offset + 6) != 0;
    long updateTime = cursor.getLong(offset + 7);
    boolean isDeleted =  cursor.getShort(offset + 8) != 0;
    
    // index is reused for the nullable string columns, which are the only ones checked with
    // isNull.
    int index = offset + 9;
     
    String other;
    if (cursor.isNull(index)) {
     other = null;
    }else {
    
        other = cursor.getString(index);
    }
    int int1 = cursor.getInt(offset + 10);
    int int2 = cursor.getInt(offset + 11);
    float float1 = cursor.getFloat(offset + 12);
    float float2 = cursor.getFloat(offset + 13);
    long long1 = cursor.getLong(offset + 14);
    long long2 = cursor.getLong(offset + 15);
    long long3 = cursor.getLong(offset + 16);
    
    String temp1;
    if (cursor.isNull(index = offset + 17)) {
     temp1 = null;
    }else {
    
        temp1 = cursor.getString(index);
    }
    String temp2;
    if (cursor.isNull(index = offset + 18)) {
     temp2 = null;
    }else {
    
        temp2 = cursor.getString(index);
    }
    String temp3;
    if (cursor.isNull(index = offset + 19)) {
     temp3 = null;
    }else {
    
        temp3 = cursor.getString(index);
    }
    // The constructor argument is set aside by the assignments below, which set every field from
    // the cursor.
    Alarm alarm = new Alarm(0);
    alarm.id = id;
    alarm.type = type;
    alarm.hour = hour;
    alarm.minute = min;
    alarm.repeatFlag = repeat;
    alarm.soundId = soundId;
    alarm.enable = enable;
    alarm.updateTime = updateTime;
    alarm.isDeleted = isDeleted;
    alarm.other = other;
    alarm.int1 = int1;
    alarm.int2 = int2;
    alarm.float1 = float1;
    alarm.float2 = float2;
    alarm.long1 = long1;
    alarm.long2 = long2;
    alarm.long3 = long3;
    alarm.temp1 = temp1;
    alarm.temp2 = temp2;
    alarm.temp3 = temp3;
    return alarm;
  }
  
  /**
   * Refreshes an existing alarm in place, overwriting every field including id; it must match the
   * other readEntity overload column for column.
   */
  @Override
  public final void readEntity(Cursor cursor,  Alarm alarm, int offset)
  {
    alarm.id = cursor.getLong(offset + 0);
    alarm.type = cursor.getInt(offset + 1);
    alarm.hour = cursor.getInt(offset + 2);
    alarm.minute = cursor.getInt(offset + 3);
    alarm.repeatFlag = cursor.getInt(offset + 4);
    alarm.soundId = cursor.getInt(offset + 5);
    alarm.enable = cursor.getShort(offset + 6) != 0;
    alarm.updateTime = cursor.getLong(offset + 7);
    alarm.isDeleted = cursor.getShort(offset + 8) != 0;
    int index = offset + 9;
    alarm.other = (cursor.isNull(index) ? null : cursor.getString(index));

    alarm.int1 = cursor.getInt(offset + 10);
    alarm.int2 = cursor.getInt(offset + 11);
    alarm.float1 = cursor.getFloat(offset + 12);
    alarm.float2 = cursor.getFloat(offset + 13);
    alarm.long1 = cursor.getLong(offset + 14);
    alarm.long2 = cursor.getLong(offset + 15);
    alarm.long3 = cursor.getLong(offset + 16);
    
    alarm.temp1 = (cursor.isNull(index = offset + 17) ? null : cursor.getString(index));
    alarm.temp2 = (cursor.isNull(index = offset + 18) ? null : cursor.getString(index));
    alarm.temp3 = (cursor.isNull(index = offset + 19) ? null : cursor.getString(index));
  }
  
  /**
   * No null check: the primary key column is read as a primitive, so the result is never null.
   */
  @Override
  public final Long readKey(Cursor cursor, int offset)
  {
    return Long.valueOf(cursor.getLong(offset));
  }
  
  /**
   * Stores the row id of a fresh insert into the alarm and returns it boxed.
   */
  @Override
  public final Long updateKeyAfterInsert(Alarm alarm, long rowId)
  {
    alarm.id = rowId;
    return Long.valueOf(rowId);
  }
  
  /**
   * Ordinals here fix the bind index (ordinal + 1) and cursor column (offset + ordinal) used
   * above; changing one without the others shifts values between fields.
   */
  public static class Properties
  {
    public static final Property Enable;
    public static final Property Hour;
    public static final Property Id;
    public static final Property IsDeleted;
    public static final Property Long1;
    public static final Property Long2;
    public static final Property Long3;
    public static final Property Minute;
    public static final Property Other;
    public static final Property Int1;
    public static final Property Int2;
    public static final Property Float1;
    public static final Property Float2;
    public static final Property Temp1;
    public static final Property Temp2;
    public static final Property Temp3;
    public static final Property RepeatFlag;
    public static final Property SoundId;
    public static final Property Type;
    public static final Property UpdateTime;
    
    static
    {
      // Long.TYPE marks a primitive key, which is why hasKey is refused above.
      Id = new Property(0, Long.TYPE, "id", true, "_id");
      Type = new Property(1, Integer.TYPE, "type", false, "TYPE");
      Hour = new Property(2, Integer.TYPE, "hour", false, "HOUR");
      Minute = new Property(3, Integer.TYPE, "minute", false, "MINUTE");
      RepeatFlag = new Property(4, Integer.TYPE, "repeatFlag", false, "REPEAT_FLAG");
      SoundId = new Property(5, Integer.TYPE, "soundId", false, "SOUND_ID");
      Enable = new Property(6, Boolean.TYPE, "enable", false, "ENABLE");
      UpdateTime = new Property(7, Long.TYPE, "updateTime", false, "UPDATE_TIME");
      IsDeleted = new Property(8, Boolean.TYPE, "isDeleted", false, "IS_DELETED");
      Other = new Property(9, String.class, "other", false, "OTHER");
      Int1 = new Property(10, Integer.TYPE, "int1", false, "INT1");
      Int2 = new Property(11, Integer.TYPE, "int2", false, "INT2");
      // Float.TYPE columns are written through bindDouble and read with getFloat.
      Float1 = new Property(12, Float.TYPE, "float1", false, "FLOAT1");
      Float2 = new Property(13, Float.TYPE, "float2", false, "FLOAT2");
      Long1 = new Property(14, Long.TYPE, "long1", false, "LONG1");
      Long2 = new Property(15, Long.TYPE, "long2", false, "LONG2");
      Long3 = new Property(16, Long.TYPE, "long3", false, "LONG3");
      Temp1 = new Property(17, String.class, "temp1", false, "TEMP1");
      Temp2 = new Property(18, String.class, "temp2", false, "TEMP2");
      Temp3 = new Property(19, String.class, "temp3", false, "TEMP3");
    }
  }
}

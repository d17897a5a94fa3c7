/*
 * Maps GlucoseRecord objects to and from rows of the BSRECORD table for greenDAO's AbstractDao,
 * which calls these overrides when it inserts, updates, loads and refreshes records. The nested
 * Properties class gives each of the twenty columns an ordinal, and that ordinal fixes its
 * position everywhere else. The ordinal plus one is its bind index in both bindValues methods, and
 * offset plus the ordinal is its cursor column in both readEntity methods. Boxed fields (Long,
 * String) may be stored as NULL, while primitive fields are written on every bind. The key is the
 * boxed idByInsertTime, which stays null until updateKeyAfterInsert copies the row id into it
 * after an insert.
 */
package com.android.module.bs.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import records.GlucoseRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is a boxed Long, so a record whose idByInsertTime is null counts as having no key,
 * and hasKey reports that.
 */
public final class BSRecordDao
  extends AbstractDao<GlucoseRecord, Long>
{
  /**
   * Table name that greenDAO's generated SQL uses for this entity.
   */
  public static final String TABLENAME = "BSRECORD";
  
  /**
   * Passes the config, which carries this table's statements and column metadata, straight to
   * greenDAO's base class.
   */
  public BSRecordDao(DaoConfig config, AbstractDaoSession daoSession)
  {
    super(config, daoSession);
  }
  
  /**
   * Bind indices are 1-based and equal the Properties ordinal plus one: recordTime has ordinal 2,
   * so it goes to index 3.
   */
  @Override
  public final void bindValues(SQLiteStatement statement, GlucoseRecord record)
  {
    // The statement is reused from one record to the next, so without clearing, a null field here
    // would keep the value bound for the previous record instead of becoming NULL.
    statement.clearBindings();
    // A null key is left unbound, so the primary key is inserted as NULL and SQLite assigns a row
    // id, which updateKeyAfterInsert then writes back into the record.
    Object value = record.idByInsertTime;
    if (value != null) {
      statement.bindLong(1, ((Long)value).longValue());
    }
    value = record.dataChangesTime;
    if (value != null) {
      statement.bindLong(2, ((Long)value).longValue());
    }
    value = record.recordTime;
    if (value != null) {
      statement.bindLong(3, ((Long)value).longValue());
    }
    // Primitive fields can't be null, so they are bound without a check and always get a value.
    statement.bindDouble(4, record.bloodSugar);
    statement.bindLong(5, record.condition);
    // Stores the flag as 1 for deleted and 0 otherwise; the readEntity methods treat any nonzero
    // value as true.
    long l = 1L;
    if (!record.isDeleted) {
      l = 0L;
    }
    statement.bindLong(6, l);
    value = record.userTag;
    if (value != null) {
      statement.bindString(7, (String)value);
    }
    statement.bindLong(8, record.age);
    statement.bindLong(9, record.gender);
    value = record.otherText;
    if (value != null) {
      statement.bindString(10, (String)value);
    }
    value = record.temp1Text;
    if (value != null) {
      statement.bindString(11, (String)value);
    }
    value = record.temp2Text;
    if (value != null) {
      statement.bindString(12, (String)value);
    }
    value = record.temp3Text;
    if (value != null) {
      statement.bindString(13, (String)value);
    }
    value = record.temp4Text;
    if (value != null) {
      statement.bindString(14, (String)value);
    }
    value = record.temp5Text;
    if (value != null) {
      statement.bindString(15, (String)value);
    }
    value = record.temp1Integer;
    if (value != null) {
      statement.bindLong(16, ((Long)value).longValue());
    }
    value = record.temp2Integer;
    if (value != null) {
      statement.bindLong(17, ((Long)value).longValue());
    }
    value = record.temp3Integer;
    if (value != null) {
      statement.bindLong(18, ((Long)value).longValue());
    }
    value = record.temp4Integer;
    if (value != null) {
      statement.bindLong(19, ((Long)value).longValue());
    }
    value = record.temp5Integer;
    if (value != null) {
      statement.bindLong(20, ((Long)value).longValue());
    }
  }
  
  /**
   * Same mapping as the SQLiteStatement overload, through greenDAO's statement wrapper; the two
   * must keep the same indices and null handling, or rows would differ depending on which path
   * wrote them.
   */
  @Override
  public final void bindValues(DatabaseStatement statement, GlucoseRecord record)
  {
    statement.clearBindings();
    Object value = record.idByInsertTime;
    if (value != null) {
      statement.bindLong(1, ((Long)value).longValue());
    }
    value = record.dataChangesTime;
    if (value != null) {
      statement.bindLong(2, ((Long)value).longValue());
    }
    value = record.recordTime;
    if (value != null) {
      statement.bindLong(3, ((Long)value).longValue());
    }
    statement.bindDouble(4, record.bloodSugar);
    statement.bindLong(5, record.condition);
    long l = 1L;
    if (!record.isDeleted) {
      l = 0L;
    }
    statement.bindLong(6, l);
    value = record.userTag;
    if (value != null) {
      statement.bindString(7, (String)value);
    }
    statement.bindLong(8, record.age);
    statement.bindLong(9, record.gender);
    value = record.otherText;
    if (value != null) {
      statement.bindString(10, (String)value);
    }
    value = record.temp1Text;
    if (value != null) {
      statement.bindString(11, (String)value);
    }
    value = record.temp2Text;
    if (value != null) {
      statement.bindString(12, (String)value);
    }
    value = record.temp3Text;
    if (value != null) {
      statement.bindString(13, (String)value);
    }
    value = record.temp4Text;
    if (value != null) {
      statement.bindString(14, (String)value);
    }
    value = record.temp5Text;
    if (value != null) {
      statement.bindString(15, (String)value);
    }
    value = record.temp1Integer;
    if (value != null) {
      statement.bindLong(16, ((Long)value).longValue());
    }
    value = record.temp2Integer;
    if (value != null) {
      statement.bindLong(17, ((Long)value).longValue());
    }
    value = record.temp3Integer;
    if (value != null) {
      statement.bindLong(18, ((Long)value).longValue());
    }
    value = record.temp4Integer;
    if (value != null) {
      statement.bindLong(19, ((Long)value).longValue());
    }
    value = record.temp5Integer;
    if (value != null) {
      statement.bindLong(20, ((Long)value).longValue());
    }
  }
  
  /**
   * Returns null both for a null record and for a record not yet inserted, since the key is only
   * set by updateKeyAfterInsert or a read.
   */
  @Override
  public final Long getKey(GlucoseRecord record)
  {
    if (record != null) {
      return record.idByInsertTime;
    }
    return null;
  }
  
  /**
   * Reads the field without a null check, so a null record throws NullPointerException here,
   * unlike getKey.
   */
  @Override
  public final boolean hasKey(GlucoseRecord record)
  {
    return record.idByInsertTime != null;
  }
  
  @Override
  public final boolean isEntityUpdateable()
  {
    return true;
  }
  
  /**
   * offset is the cursor column that holds this entity's _id. With offset 0 the columns are 0 to
   * 19; in a query where these columns follow twenty others, offset 20 reads columns 20 to 39.
   */
  @Override
  public final GlucoseRecord readEntity(Cursor cursor, int offset)
  {
    // A primitive getLong can't report NULL, so isNull is checked first to keep a NULL column as a
    // null field rather than a numeric value.
    Long idByInsertTime = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    Long dataChangesTime = cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1));
    Long recordTime = cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2));
    double bloodSugar = cursor.getDouble(offset + 3);
    int condition = cursor.getInt(offset + 4);
    // Any nonzero value counts as deleted, which matches the 1/0 that bindValues writes.
    boolean deleted = cursor.getShort(offset + 5) != 0;
    String userTag = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    int age = cursor.getInt(offset + 7);
    int gender = cursor.getInt(offset + 8);
    String otherText = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    String temp1Text = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
    String temp2Text = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
    String temp3Text = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
    String temp4Text = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
    String temp5Text = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
    Long temp1Integer = cursor.isNull(offset + 15) ? null : Long.valueOf(cursor.getLong(offset + 15));
    Long temp2Integer = cursor.isNull(offset + 16) ? null : Long.valueOf(cursor.getLong(offset + 16));
    Long temp3Integer = cursor.isNull(offset + 17) ? null : Long.valueOf(cursor.getLong(offset + 17));
    Long temp4Integer = cursor.isNull(offset + 18) ? null : Long.valueOf(cursor.getLong(offset + 18));
    Long temp5Integer = cursor.isNull(offset + 19) ? null : Long.valueOf(cursor.getLong(offset + 19));
    // The constructor argument is set aside by the following assignments: every one of the twenty
    // columns is copied onto the new object.
    GlucoseRecord record = new GlucoseRecord(0);
    record.idByInsertTime = idByInsertTime;
    record.dataChangesTime = dataChangesTime;
    record.recordTime = recordTime;
    record.bloodSugar = bloodSugar;
    record.condition = condition;
    record.isDeleted = deleted;
    record.userTag = userTag;
    record.age = age;
    record.gender = gender;
    record.otherText = otherText;
    record.temp1Text = temp1Text;
    record.temp2Text = temp2Text;
    record.temp3Text = temp3Text;
    record.temp4Text = temp4Text;
    record.temp5Text = temp5Text;
    record.temp1Integer = temp1Integer;
    record.temp2Integer = temp2Integer;
    record.temp3Integer = temp3Integer;
    record.temp4Integer = temp4Integer;
    record.temp5Integer = temp5Integer;
    return record;
  }
  
  /**
   * Refreshes an existing record in place from the same column layout, overwriting every field,
   * the key included. It must stay in step with the other readEntity overload and with Properties.
   */
  @Override
  public final void readEntity(Cursor cursor, GlucoseRecord record, int offset)
  {
    int index = offset + 0;
    Object value;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = Long.valueOf(cursor.getLong(offset + 0));
    }
    record.idByInsertTime = ((Long)value);
    index = offset + 1;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = Long.valueOf(cursor.getLong(offset + 1));
    }
    record.dataChangesTime = ((Long)value);
    index = offset + 2;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = Long.valueOf(cursor.getLong(offset + 2));
    }
    record.recordTime = ((Long)value);
    record.bloodSugar = cursor.getDouble(offset + 3);
    record.condition = cursor.getInt(offset + 4);
    boolean deleted;
    if (cursor.getShort(offset + 5) != 0) {
      deleted = true;
    } else {
      deleted = false;
    }
    record.isDeleted = deleted;
    index = offset + 6;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = cursor.getString(index);
    }
    record.userTag = ((String)value);
    record.age = cursor.getInt(offset + 7);
    record.gender = cursor.getInt(offset + 8);
    index = offset + 9;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = cursor.getString(index);
    }
    record.otherText = ((String)value);
    index = offset + 10;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = cursor.getString(index);
    }
    record.temp1Text = ((String)value);
    index = offset + 11;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = cursor.getString(index);
    }
    record.temp2Text = ((String)value);
    index = offset + 12;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = cursor.getString(index);
    }
    record.temp3Text = ((String)value);
    index = offset + 13;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = cursor.getString(index);
    }
    record.temp4Text = ((String)value);
    index = offset + 14;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = cursor.getString(index);
    }
    record.temp5Text = ((String)value);
    index = offset + 15;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = Long.valueOf(cursor.getLong(index));
    }
    record.temp1Integer = ((Long)value);
    index = offset + 16;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = Long.valueOf(cursor.getLong(index));
    }
    record.temp2Integer = ((Long)value);
    index = offset + 17;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = Long.valueOf(cursor.getLong(index));
    }
    record.temp3Integer = ((Long)value);
    index = offset + 18;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = Long.valueOf(cursor.getLong(index));
    }
    record.temp4Integer = ((Long)value);
    index = offset + 19;
    if (cursor.isNull(index)) {
      value = null;
    } else {
      value = Long.valueOf(cursor.getLong(index));
    }
    record.temp5Integer = ((Long)value);
  }
  
  /**
   * Reads only the _id column at offset; it returns null when that column is NULL.
   */
  @Override
  public final Long readKey(Cursor cursor, int offset)
  {
    Long key;
    if (cursor.isNull(offset + 0)) {
      key = null;
    } else {
      key = Long.valueOf(cursor.getLong(offset + 0));
    }
    return key;
  }
  
  /**
   * Called with the row id of a fresh insert. For example, rowId 42 sets idByInsertTime to 42 and
   * returns 42, so later updates and deletes of this object target that row.
   */
  @Override
  public final Long updateKeyAfterInsert(GlucoseRecord record, long rowId)
  {
    record.idByInsertTime = Long.valueOf(rowId);
    return Long.valueOf(rowId);
  }
  
  /**
   * Column metadata used in queries. Each ordinal here must match the bind index minus one and the
   * cursor offset used above; renumbering one side only would shift values into the wrong fields.
   */
  public static class Properties
  {
    public static final Property Age;
    public static final Property BloodSugar;
    public static final Property Condition;
    public static final Property DataChangesTime;
    public static final Property Gender;
    public static final Property IdByInsertTime;
    public static final Property IsDeleted;
    public static final Property OtherText;
    public static final Property RecordTime;
    public static final Property Temp1Integer;
    public static final Property Temp1Text;
    public static final Property Temp2Integer;
    public static final Property Temp2Text;
    public static final Property Temp3Integer;
    public static final Property Temp3Text;
    public static final Property Temp4Integer;
    public static final Property Temp4Text;
    public static final Property Temp5Integer;
    public static final Property Temp5Text;
    public static final Property UserTag;
    
    static
    {
      // The true flag marks this column as the primary key; it is stored under the name "_id".
      IdByInsertTime = new Property(0, Long.class, "idByInsertTime", true, "_id");
      DataChangesTime = new Property(1, Long.class, "dataChangesTime", false, "DATA_CHANGES_TIME");
      RecordTime = new Property(2, Long.class, "recordTime", false, "RECORD_TIME");
      // Primitive types (Double.TYPE, Integer.TYPE, Boolean.TYPE) match the fields bound without
      // null checks, and Long.class or String.class matches the nullable ones.
      BloodSugar = new Property(3, Double.TYPE, "bloodSugar", false, "BLOOD_SUGAR");
      Condition = new Property(4, Integer.TYPE, "condition", false, "CONDITION");
      IsDeleted = new Property(5, Boolean.TYPE, "isDeleted", false, "IS_DELETED");
      UserTag = new Property(6, String.class, "userTag", false, "USER_TAG");
      Age = new Property(7, Integer.TYPE, "age", false, "AGE");
      Gender = new Property(8, Integer.TYPE, "gender", false, "GENDER");
      OtherText = new Property(9, String.class, "otherText", false, "OTHER_TEXT");
      Temp1Text = new Property(10, String.class, "temp1Text", false, "TEMP1_TEXT");
      Temp2Text = new Property(11, String.class, "temp2Text", false, "TEMP2_TEXT");
      Temp3Text = new Property(12, String.class, "temp3Text", false, "TEMP3_TEXT");
      Temp4Text = new Property(13, String.class, "temp4Text", false, "TEMP4_TEXT");
      Temp5Text = new Property(14, String.class, "temp5Text", false, "TEMP5_TEXT");
      Temp1Integer = new Property(15, Long.class, "temp1Integer", false, "TEMP1_INTEGER");
      Temp2Integer = new Property(16, Long.class, "temp2Integer", false, "TEMP2_INTEGER");
      Temp3Integer = new Property(17, Long.class, "temp3Integer", false, "TEMP3_INTEGER");
      Temp4Integer = new Property(18, Long.class, "temp4Integer", false, "TEMP4_INTEGER");
      Temp5Integer = new Property(19, Long.class, "temp5Integer", false, "TEMP5_INTEGER");
    }
  }
}

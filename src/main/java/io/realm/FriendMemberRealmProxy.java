/*
 * Maps FriendMember objects onto rows of a Realm table. The proxy subclass reads and writes each
 * of the twelve persisted fields through a row handle held in proxyState, using column positions
 * that FriendMemberColumnInfo resolves from the live schema. Static helpers bring data in by
 * several routes: a JSONObject, a streamed JsonReader, copying or updating an unmanaged object,
 * and direct native inserts. createDetachedCopy takes data back out. The import routes find or
 * create rows by the FriendUserNumber primary key, which the proxy refuses to change once a row
 * exists. A proxy may only be constructed after the thread's BaseRealm.objectContext has been
 * filled, because realm$injectObjectContext takes its realm, row and column info from there.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brabelor.library.model.im_friend.FriendMember;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class FriendMemberRealmProxy extends FriendMember
    implements RealmObjectProxy, FriendMemberRealmProxyInterface {

  /**
   * Holds the native column position of every persisted field, looked up by name at runtime rather
   * than fixed at compile time, so the accessors below keep working if the file's column order
   * differs from the declaration order. One instance is shared by every proxy of this class in a
   * realm, handed over through the object context.
   */
  static final class FriendMemberColumnInfo extends ColumnInfo {
    /**
     * Each index below is filled either by the schema-reading constructor or by copy, and is then
     * read by the getters, setters and native insert helpers of the outer class.
     */
    long FriendTypeIndex;
    long FriendUserNumberIndex;
    long IMAccessIndex;
    long RemarksIndex;
    long NickNameIndex;
    long HeadPortraitIndex;
    long SpecialCareIndex;
    long TrueNameIndex;
    long GroupIDIndex;
    long OnLineIndex;
    long LastUpdateIndex;
    long RoleTypeIndex;

    /**
     * super(12) sizes the base class for the twelve columns registered below, one per
     * addColumnDetails call; adding a persisted field means raising this count and adding both a
     * call here and a line in copy.
     */
    FriendMemberColumnInfo(OsSchemaInfo schemaInfo) {
      super(12);
      // The lookup name must match the class name given to the builder in
      // createExpectedObjectSchemaInfo, or no object schema is found for these columns.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FriendMember");
      this.FriendTypeIndex = addColumnDetails("FriendType", objectSchemaInfo);
      this.FriendUserNumberIndex = addColumnDetails("FriendUserNumber", objectSchemaInfo);
      this.IMAccessIndex = addColumnDetails("IMAccess", objectSchemaInfo);
      this.RemarksIndex = addColumnDetails("Remarks", objectSchemaInfo);
      this.NickNameIndex = addColumnDetails("NickName", objectSchemaInfo);
      this.HeadPortraitIndex = addColumnDetails("HeadPortrait", objectSchemaInfo);
      this.SpecialCareIndex = addColumnDetails("SpecialCare", objectSchemaInfo);
      this.TrueNameIndex = addColumnDetails("TrueName", objectSchemaInfo);
      this.GroupIDIndex = addColumnDetails("GroupID", objectSchemaInfo);
      this.OnLineIndex = addColumnDetails("OnLine", objectSchemaInfo);
      this.LastUpdateIndex = addColumnDetails("LastUpdate", objectSchemaInfo);
      this.RoleTypeIndex = addColumnDetails("RoleType", objectSchemaInfo);
    }

    /**
     * Used by copy(boolean) to clone the column map. The base constructor receives the mutability
     * flag, then copy(src, this) transfers the twelve indices.
     */
    FriendMemberColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new FriendMemberColumnInfo(this, mutable);
    }

    /**
     * Both arguments are cast to FriendMemberColumnInfo, so passing column info of another class
     * fails with a ClassCastException. Every index must be listed here, or a clone silently keeps
     * a stale position.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final FriendMemberColumnInfo src = (FriendMemberColumnInfo) rawSrc;
      final FriendMemberColumnInfo dst = (FriendMemberColumnInfo) rawDst;
      dst.FriendTypeIndex = src.FriendTypeIndex;
      dst.FriendUserNumberIndex = src.FriendUserNumberIndex;
      dst.IMAccessIndex = src.IMAccessIndex;
      dst.RemarksIndex = src.RemarksIndex;
      dst.NickNameIndex = src.NickNameIndex;
      dst.HeadPortraitIndex = src.HeadPortraitIndex;
      dst.SpecialCareIndex = src.SpecialCareIndex;
      dst.TrueNameIndex = src.TrueNameIndex;
      dst.GroupIDIndex = src.GroupIDIndex;
      dst.OnLineIndex = src.OnLineIndex;
      dst.LastUpdateIndex = src.LastUpdateIndex;
      dst.RoleTypeIndex = src.RoleTypeIndex;
    }
  }

  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance
   * every time.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Both columnInfo and proxyState stay null until realm$injectObjectContext runs, and every
   * accessor dereferences them without a check.
   */
  private FriendMemberColumnInfo columnInfo;
  private ProxyState<FriendMember> proxyState;
  /**
   * Same names and same order as the properties registered in createExpectedObjectSchemaInfo; the
   * list is wrapped unmodifiable so callers of getFieldNames cannot alter it.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("FriendType");
    fieldNames.add("FriendUserNumber");
    fieldNames.add("IMAccess");
    fieldNames.add("Remarks");
    fieldNames.add("NickName");
    fieldNames.add("HeadPortrait");
    fieldNames.add("SpecialCare");
    fieldNames.add("TrueName");
    fieldNames.add("GroupID");
    fieldNames.add("OnLine");
    fieldNames.add("LastUpdate");
    fieldNames.add("RoleType");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Dereferences proxyState straight away, so realm$injectObjectContext must already have filled
   * it from the thread's object context; that is why every construction site below sets the
   * context first. Marking construction finished switches the setters from the default-value path
   * to the normal row-write path.
   */
  FriendMemberRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Pulls the realm, row, column info, default-value policy and excluded fields out of the
   * thread-local context that the caller set just before `new`.
   */
  @Override
  public void realm$injectObjectContext() {
    // A second call returns here, so an already bound proxy never has its row replaced by whatever
    // the context holds later.
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (FriendMemberColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<FriendMember>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reading follows one pattern for every field: checkIfValid guards against a realm that can no
   * longer be used, then the value is fetched from the bound row at the column index. A null cell
   * comes back as a null String.
   */
  @SuppressWarnings("cast")
  public String realmGet$FriendType() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FriendTypeIndex);
  }

  /**
   * Writing has two paths. While the object is still under construction the value goes to the
   * table as a default value, or is dropped. Afterwards it is written to the row after a validity
   * check.
   */
  public void realmSet$FriendType(String value) {
    if (proxyState.isUnderConstruction()) {
      // With acceptDefaultValue false, as copy() requests through createObjectInternal, writes
      // made during construction are discarded and the new row keeps only what is explicitly set
      // afterwards.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // The table-level setter takes the row index plus a trailing true that marks the write as a
      // default value, unlike the row setters used on the normal path.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.FriendTypeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.FriendTypeIndex, row.getIndex(), value, true);
      }
      return;
    }
    // Normal path: the realm is checked first so that a write on a closed or otherwise invalid
    // realm fails before touching the row.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.FriendTypeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.FriendTypeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public long realmGet$FriendUserNumber() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.FriendUserNumberIndex);
  }

  /**
   * The key is handed in when the row is created, so a value arriving during construction is
   * ignored. Any later call checks realm validity first and then always throws, because a row's
   * key cannot change after creation.
   */
  public void realmSet$FriendUserNumber(long value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // This is the primary key of this object, and we cannot change its value.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'FriendUserNumber' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public String realmGet$IMAccess() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.IMAccessIndex);
  }

  /**
   * Same two-path pattern as realmSet$FriendType; IMAccess is a nullable, indexed string column,
   * so null is stored as a real null cell.
   */
  public void realmSet$IMAccess(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.IMAccessIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.IMAccessIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.IMAccessIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.IMAccessIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$Remarks() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.RemarksIndex);
  }

  /**
   * Same pattern as the other nullable string setters: null goes to setNull, anything else to
   * setString.
   */
  public void realmSet$Remarks(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.RemarksIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.RemarksIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.RemarksIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.RemarksIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$NickName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.NickNameIndex);
  }

  public void realmSet$NickName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.NickNameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.NickNameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.NickNameIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.NickNameIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$HeadPortrait() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.HeadPortraitIndex);
  }

  /**
   * Same pattern as the other nullable string setters; the column holds whatever string the caller
   * supplies, unchanged.
   */
  public void realmSet$HeadPortrait(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.HeadPortraitIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.HeadPortraitIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.HeadPortraitIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.HeadPortraitIndex, value);
    }
  }

  /**
   * SpecialCare is a required boolean column, so no null check is needed on the way out.
   */
  @SuppressWarnings("cast")
  public boolean realmGet$SpecialCare() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.SpecialCareIndex);
  }

  /**
   * Primitive argument, so there is no null branch: both paths write the boolean directly, with
   * the default flag true only during construction.
   */
  public void realmSet$SpecialCare(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.SpecialCareIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.SpecialCareIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$TrueName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.TrueNameIndex);
  }

  public void realmSet$TrueName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.TrueNameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.TrueNameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.TrueNameIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.TrueNameIndex, value);
    }
  }

  /**
   * GroupID is a required 64-bit integer column read back without narrowing.
   */
  @SuppressWarnings("cast")
  public long realmGet$GroupID() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.GroupIDIndex);
  }

  /**
   * Like the boolean setter, no null branch exists because the argument is a primitive long.
   */
  public void realmSet$GroupID(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.GroupIDIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.GroupIDIndex, value);
  }

  /**
   * OnLine is stored as a 64-bit integer and narrowed by the cast, which keeps only the low 32
   * bits; a stored 4294967297 (2^32 + 1) would read back as 1.
   */
  @SuppressWarnings("cast")
  public int realmGet$OnLine() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.OnLineIndex);
  }

  /**
   * The int is widened to long for both table and row setters, so any int round-trips through
   * realmGet$OnLine unchanged.
   */
  public void realmSet$OnLine(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.OnLineIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.OnLineIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$LastUpdate() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.LastUpdateIndex);
  }

  /**
   * Same nullable string pattern; LastUpdate is kept as text, and nothing here parses or checks
   * its format.
   */
  public void realmSet$LastUpdate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.LastUpdateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.LastUpdateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.LastUpdateIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.LastUpdateIndex, value);
    }
  }

  @SuppressWarnings("cast")
  public String realmGet$RoleType() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.RoleTypeIndex);
  }

  /**
   * Same nullable string pattern as the other string setters, applied to the RoleType column.
   */
  public void realmSet$RoleType(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.RoleTypeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.RoleTypeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.RoleTypeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.RoleTypeIndex, value);
    }
  }

  /**
   * Describes the table this proxy expects: for each property the name, the column type and three
   * flags, which are primary key, indexed and required in that order.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FriendMember");
    builder.addPersistedProperty("FriendType", RealmFieldType.STRING, false, false, false);
    // The only property flagged as primary key; it is also indexed and required, matching the
    // lookups by FriendUserNumber in the import helpers.
    builder.addPersistedProperty("FriendUserNumber", RealmFieldType.INTEGER, true, true, true);
    // Indexed for faster queries but not required, so null strings are allowed.
    builder.addPersistedProperty("IMAccess", RealmFieldType.STRING, false, true, false);
    builder.addPersistedProperty("Remarks", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("NickName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("HeadPortrait", RealmFieldType.STRING, false, false, false);
    // The three primitive-backed properties, SpecialCare, GroupID and OnLine, are marked required,
    // which is why the JSON importers reject nulls for them.
    builder.addPersistedProperty("SpecialCare", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("TrueName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("GroupID", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("OnLine", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("LastUpdate", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("RoleType", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Creates a fresh column map by resolving the twelve property names against the given schema.
   */
  public static FriendMemberColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new FriendMemberColumnInfo(schemaInfo);
  }

  /**
   * The native table name is the class name with a "class_" prefix.
   */
  public static String getTableName() {
    return "class_FriendMember";
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * Imports one JSONObject. With update set it first tries to reuse the row whose key matches;
   * otherwise, or on no match, it creates a row with that key. Only properties present in the JSON
   * are then written to the managed object.
   */
  @SuppressWarnings("cast")
  public static FriendMember createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // No fields are excluded when a new row is created from JSON.
    final List<String> excludeFields = Collections.<String> emptyList();
    FriendMember obj = null;
    // The lookup is skipped when FriendUserNumber is JSON null, leaving rowIndex at NO_MATCH so
    // creation is attempted instead.
    if (update) {
      Table table = realm.getTable(FriendMember.class);
      long pkColumnIndex = table.getPrimaryKey();
      long rowIndex = Table.NO_MATCH;
      if (!json.isNull("FriendUserNumber")) {
        rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("FriendUserNumber"));
      }
      if (rowIndex != Table.NO_MATCH) {
        // The thread-local context must hold the realm, the found row and the column info before
        // the proxy constructor runs, and is cleared in finally so a later construction on this
        // thread cannot pick up this row, even if the constructor throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FriendMember.class), false, Collections.<String> emptyList());
          obj = new io.realm.FriendMemberRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // has() distinguishes a missing key from an explicit null: a missing key throws here, while
      // an explicit null is passed on to createObjectInternal as null.
      if (!json.has("FriendUserNumber")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'FriendUserNumber'.");
      }
      // The true argument accepts default values written during construction, unlike copy(), which
      // passes false.
      obj = (FriendMember) realm.createObjectInternal(FriendMember.class, json.isNull("FriendUserNumber") ? null : json.getLong("FriendUserNumber"), true, excludeFields);
    }
    // The properties below are set one by one only when their key is present. On an update, a JSON
    // object that carries FriendUserNumber and NickName alone changes only NickName and leaves the
    // other columns as they were.
    FriendMemberRealmProxyInterface objProxy = (FriendMemberRealmProxyInterface) obj;
    if (json.has("FriendType")) {
      if (json.isNull("FriendType")) {
        objProxy.realmSet$FriendType(null);
      } else {
        objProxy.realmSet$FriendType((String) json.getString("FriendType"));
      }
    }
    if (json.has("IMAccess")) {
      if (json.isNull("IMAccess")) {
        objProxy.realmSet$IMAccess(null);
      } else {
        objProxy.realmSet$IMAccess((String) json.getString("IMAccess"));
      }
    }
    if (json.has("Remarks")) {
      if (json.isNull("Remarks")) {
        objProxy.realmSet$Remarks(null);
      } else {
        objProxy.realmSet$Remarks((String) json.getString("Remarks"));
      }
    }
    if (json.has("NickName")) {
      if (json.isNull("NickName")) {
        objProxy.realmSet$NickName(null);
      } else {
        objProxy.realmSet$NickName((String) json.getString("NickName"));
      }
    }
    if (json.has("HeadPortrait")) {
      if (json.isNull("HeadPortrait")) {
        objProxy.realmSet$HeadPortrait(null);
      } else {
        objProxy.realmSet$HeadPortrait((String) json.getString("HeadPortrait"));
      }
    }
    // The primitive columns reject null with an exception. Fields handled earlier in this method
    // have already been written to the row by then.
    if (json.has("SpecialCare")) {
      if (json.isNull("SpecialCare")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'SpecialCare' to null.");
      } else {
        objProxy.realmSet$SpecialCare((boolean) json.getBoolean("SpecialCare"));
      }
    }
    if (json.has("TrueName")) {
      if (json.isNull("TrueName")) {
        objProxy.realmSet$TrueName(null);
      } else {
        objProxy.realmSet$TrueName((String) json.getString("TrueName"));
      }
    }
    if (json.has("GroupID")) {
      if (json.isNull("GroupID")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'GroupID' to null.");
      } else {
        objProxy.realmSet$GroupID((long) json.getLong("GroupID"));
      }
    }
    if (json.has("OnLine")) {
      if (json.isNull("OnLine")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'OnLine' to null.");
      } else {
        // getInt reads the value as an int before realmSet$OnLine widens it to a long column.
        objProxy.realmSet$OnLine((int) json.getInt("OnLine"));
      }
    }
    if (json.has("LastUpdate")) {
      if (json.isNull("LastUpdate")) {
        objProxy.realmSet$LastUpdate(null);
      } else {
        objProxy.realmSet$LastUpdate((String) json.getString("LastUpdate"));
      }
    }
    if (json.has("RoleType")) {
      if (json.isNull("RoleType")) {
        objProxy.realmSet$RoleType(null);
      } else {
        objProxy.realmSet$RoleType((String) json.getString("RoleType"));
      }
    }
    return obj;
  }

  /**
   * Streams one JSON object into a plain, unmanaged FriendMember and then hands it to copyToRealm.
   * Unlike the JSONObject route, it never updates an existing row.
   */
  @SuppressWarnings("cast")
  public static FriendMember createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // obj is a plain FriendMember, so the setters below are FriendMember's own and not this
    // proxy's row-backed ones; that is why setting the primary key here does not throw.
    FriendMember obj = new FriendMember();
    FriendMemberRealmProxyInterface objProxy = (FriendMemberRealmProxyInterface) obj;
    reader.beginObject();
    boolean foundPrimaryKey = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("FriendType")) {
        // skipValue consumes the null token so the reader stays positioned at the next name before
        // null is stored.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$FriendType(null);
        } else {
          objProxy.realmSet$FriendType((String) reader.nextString());
        }
      } else if (name.equals("FriendUserNumber")) {
        // A null key is consumed and then rejected, because the key column is required.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'FriendUserNumber' to null.");
        } else {
          // The flag is checked only after the whole object has been read, so the key may appear
          // anywhere among the names.
          objProxy.realmSet$FriendUserNumber((long) reader.nextLong());
          foundPrimaryKey = true;
        }
      } else if (name.equals("IMAccess")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$IMAccess(null);
        } else {
          objProxy.realmSet$IMAccess((String) reader.nextString());
        }
      } else if (name.equals("Remarks")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$Remarks(null);
        } else {
          objProxy.realmSet$Remarks((String) reader.nextString());
        }
      } else if (name.equals("NickName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$NickName(null);
        } else {
          objProxy.realmSet$NickName((String) reader.nextString());
        }
      } else if (name.equals("HeadPortrait")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$HeadPortrait(null);
        } else {
          objProxy.realmSet$HeadPortrait((String) reader.nextString());
        }
      } else if (name.equals("SpecialCare")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'SpecialCare' to null.");
        } else {
          objProxy.realmSet$SpecialCare((boolean) reader.nextBoolean());
        }
      } else if (name.equals("TrueName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$TrueName(null);
        } else {
          objProxy.realmSet$TrueName((String) reader.nextString());
        }
      } else if (name.equals("GroupID")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'GroupID' to null.");
        } else {
          objProxy.realmSet$GroupID((long) reader.nextLong());
        }
      } else if (name.equals("OnLine")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'OnLine' to null.");
        } else {
          objProxy.realmSet$OnLine((int) reader.nextInt());
        }
      } else if (name.equals("LastUpdate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$LastUpdate(null);
        } else {
          objProxy.realmSet$LastUpdate((String) reader.nextString());
        }
      } else if (name.equals("RoleType")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$RoleType(null);
        } else {
          objProxy.realmSet$RoleType((String) reader.nextString());
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    // Reached only after endObject, so a stream missing FriendUserNumber throws after all other
    // fields were read, and nothing is written to the realm.
    if (!foundPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'FriendUserNumber'.");
    }
    return realm.copyToRealm(obj);
  }

  /**
   * Returns a managed FriendMember for the given object. An object already managed by a realm at
   * the same path comes back unchanged. With update set, a row with the same key is overwritten
   * through update(); otherwise a new row is created through copy().
   */
  public static FriendMember copyOrUpdate(Realm realm, FriendMember object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      // Only proxies bound to a realm reach these checks; an unmanaged FriendMember falls through
      // to the cache lookup and the copy or update below.
      if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
        // Objects bound to a realm on another thread are rejected before any path comparison.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same thread and same file means the object already lives in this realm, so it is
        // returned as is, with no copy or cache entry.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps a source object to the managed object already made for it during this
    // operation, so the same source is copied only once.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (FriendMember) cachedRealmObject;
    }

    FriendMember realmObject = null;
    boolean canUpdate = update;
    // canUpdate starts as the caller's flag and is cleared when no row holds the key, so a missing
    // row turns an update into a plain copy.
    if (canUpdate) {
      Table table = realm.getTable(FriendMember.class);
      long pkColumnIndex = table.getPrimaryKey();
      long rowIndex = table.findFirstLong(pkColumnIndex, ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // Same context handshake as in createOrUpdateUsingJsonObject: set the row before
          // constructing the proxy, then clear the context in finally. The proxy is cached before
          // its fields are overwritten.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FriendMember.class), false, Collections.<String> emptyList());
          realmObject = new io.realm.FriendMemberRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a new row keyed by the source's FriendUserNumber and copies every other field into it;
   * a cached copy for the same source is returned instead if one exists.
   */
  public static FriendMember copy(Realm realm, FriendMember newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (FriendMember) cachedRealmObject;
    }

    // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
    FriendMember realmObject = realm.createObjectInternal(FriendMember.class, ((FriendMemberRealmProxyInterface)newObject).realmGet$FriendUserNumber(), false, Collections.<String>emptyList());
    // The cache entry is added before any field is copied, so a repeated encounter of newObject
    // during this operation returns this same row.
    cache.put(newObject, (RealmObjectProxy) realmObject);

    FriendMemberRealmProxyInterface realmObjectSource = (FriendMemberRealmProxyInterface) newObject;
    FriendMemberRealmProxyInterface realmObjectCopy = (FriendMemberRealmProxyInterface) realmObject;

    // realmObject is a constructed proxy, so each realmSet$ here takes the normal path: validity
    // check, then a row write.
    realmObjectCopy.realmSet$FriendType(realmObjectSource.realmGet$FriendType());
    // Primary key field 'FriendUserNumber' is already set when the object is created.
    realmObjectCopy.realmSet$IMAccess(realmObjectSource.realmGet$IMAccess());
    realmObjectCopy.realmSet$Remarks(realmObjectSource.realmGet$Remarks());
    realmObjectCopy.realmSet$NickName(realmObjectSource.realmGet$NickName());
    realmObjectCopy.realmSet$HeadPortrait(realmObjectSource.realmGet$HeadPortrait());
    realmObjectCopy.realmSet$SpecialCare(realmObjectSource.realmGet$SpecialCare());
    realmObjectCopy.realmSet$TrueName(realmObjectSource.realmGet$TrueName());
    realmObjectCopy.realmSet$GroupID(realmObjectSource.realmGet$GroupID());
    realmObjectCopy.realmSet$OnLine(realmObjectSource.realmGet$OnLine());
    realmObjectCopy.realmSet$LastUpdate(realmObjectSource.realmGet$LastUpdate());
    realmObjectCopy.realmSet$RoleType(realmObjectSource.realmGet$RoleType());
    return realmObject;
  }

  /**
   * Writes one object straight into the table through native calls, bypassing proxies, and returns
   * the row index. An existing row with the same key raises a duplicate primary key exception
   * instead of being overwritten.
   */
  public static long insert(Realm realm, FriendMember object, Map<RealmModel,Long> cache) {
    // An object already managed by a realm at the same path is not inserted again; its current row
    // index is returned.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    // Table, native pointer, column map and key column are looked up once and reused for every
    // column write below.
    Table table = realm.getTable(FriendMember.class);
    long tableNativePtr = table.getNativePtr();
    FriendMemberColumnInfo columnInfo = (FriendMemberColumnInfo) realm.getSchema().getColumnInfo(FriendMember.class);
    long pkColumnIndex = table.getPrimaryKey();
    long rowIndex = Table.NO_MATCH;
    // The key is boxed so it can be passed to throwDuplicatePrimaryKeyException when a row with
    // the same key already exists.
    Object primaryKeyValue = ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Records which row this object went to, so callers sharing the cache can see that the object
    // has been handled.
    cache.put(object, rowIndex);
    // Null strings are skipped rather than written, since the row was just created. The trailing
    // false marks each write as an ordinary value rather than a default.
    String realmGet$FriendType = ((FriendMemberRealmProxyInterface) object).realmGet$FriendType();
    if (realmGet$FriendType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.FriendTypeIndex, rowIndex, realmGet$FriendType, false);
    }
    String realmGet$IMAccess = ((FriendMemberRealmProxyInterface) object).realmGet$IMAccess();
    if (realmGet$IMAccess != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.IMAccessIndex, rowIndex, realmGet$IMAccess, false);
    }
    String realmGet$Remarks = ((FriendMemberRealmProxyInterface) object).realmGet$Remarks();
    if (realmGet$Remarks != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.RemarksIndex, rowIndex, realmGet$Remarks, false);
    }
    String realmGet$NickName = ((FriendMemberRealmProxyInterface) object).realmGet$NickName();
    if (realmGet$NickName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.NickNameIndex, rowIndex, realmGet$NickName, false);
    }
    String realmGet$HeadPortrait = ((FriendMemberRealmProxyInterface) object).realmGet$HeadPortrait();
    if (realmGet$HeadPortrait != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.HeadPortraitIndex, rowIndex, realmGet$HeadPortrait, false);
    }
    // Primitive columns are always written, because their getters cannot return null.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.SpecialCareIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$SpecialCare(), false);
    String realmGet$TrueName = ((FriendMemberRealmProxyInterface) object).realmGet$TrueName();
    if (realmGet$TrueName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.TrueNameIndex, rowIndex, realmGet$TrueName, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.GroupIDIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$GroupID(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.OnLineIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$OnLine(), false);
    String realmGet$LastUpdate = ((FriendMemberRealmProxyInterface) object).realmGet$LastUpdate();
    if (realmGet$LastUpdate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.LastUpdateIndex, rowIndex, realmGet$LastUpdate, false);
    }
    String realmGet$RoleType = ((FriendMemberRealmProxyInterface) object).realmGet$RoleType();
    if (realmGet$RoleType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.RoleTypeIndex, rowIndex, realmGet$RoleType, false);
    }
    return rowIndex;
  }

  /**
   * Bulk form of insert: table, pointer and column map are resolved once for the whole iterator,
   * and every element must be a FriendMember or the cast fails.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(FriendMember.class);
    long tableNativePtr = table.getNativePtr();
    FriendMemberColumnInfo columnInfo = (FriendMemberColumnInfo) realm.getSchema().getColumnInfo(FriendMember.class);
    long pkColumnIndex = table.getPrimaryKey();
    FriendMember object = null;
    while (objects.hasNext()) {
      object = (FriendMember) objects.next();
      // Objects already in the cache, from earlier in this batch or a previous call sharing the
      // map, are skipped, so the same instance is inserted at most once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber());
        } else {
          // As in single insert, a key already present in the table aborts with a duplicate key
          // exception, and rows written earlier in the loop stay written.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$FriendType = ((FriendMemberRealmProxyInterface) object).realmGet$FriendType();
        if (realmGet$FriendType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.FriendTypeIndex, rowIndex, realmGet$FriendType, false);
        }
        String realmGet$IMAccess = ((FriendMemberRealmProxyInterface) object).realmGet$IMAccess();
        if (realmGet$IMAccess != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.IMAccessIndex, rowIndex, realmGet$IMAccess, false);
        }
        String realmGet$Remarks = ((FriendMemberRealmProxyInterface) object).realmGet$Remarks();
        if (realmGet$Remarks != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.RemarksIndex, rowIndex, realmGet$Remarks, false);
        }
        String realmGet$NickName = ((FriendMemberRealmProxyInterface) object).realmGet$NickName();
        if (realmGet$NickName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.NickNameIndex, rowIndex, realmGet$NickName, false);
        }
        String realmGet$HeadPortrait = ((FriendMemberRealmProxyInterface) object).realmGet$HeadPortrait();
        if (realmGet$HeadPortrait != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.HeadPortraitIndex, rowIndex, realmGet$HeadPortrait, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SpecialCareIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$SpecialCare(), false);
        String realmGet$TrueName = ((FriendMemberRealmProxyInterface) object).realmGet$TrueName();
        if (realmGet$TrueName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.TrueNameIndex, rowIndex, realmGet$TrueName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.GroupIDIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$GroupID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.OnLineIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$OnLine(), false);
        String realmGet$LastUpdate = ((FriendMemberRealmProxyInterface) object).realmGet$LastUpdate();
        if (realmGet$LastUpdate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.LastUpdateIndex, rowIndex, realmGet$LastUpdate, false);
        }
        String realmGet$RoleType = ((FriendMemberRealmProxyInterface) object).realmGet$RoleType();
        if (realmGet$RoleType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.RoleTypeIndex, rowIndex, realmGet$RoleType, false);
        }
      }
    }
  }

  /**
   * Like insert, but a row with a matching key is reused and overwritten instead of causing a
   * duplicate key exception.
   */
  public static long insertOrUpdate(Realm realm, FriendMember object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(FriendMember.class);
    long tableNativePtr = table.getNativePtr();
    FriendMemberColumnInfo columnInfo = (FriendMemberColumnInfo) realm.getSchema().getColumnInfo(FriendMember.class);
    long pkColumnIndex = table.getPrimaryKey();
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber());
    }
    // A new row is created only when no row holds the key; otherwise rowIndex keeps the match
    // found above.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber());
    }
    cache.put(object, rowIndex);
    String realmGet$FriendType = ((FriendMemberRealmProxyInterface) object).realmGet$FriendType();
    if (realmGet$FriendType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.FriendTypeIndex, rowIndex, realmGet$FriendType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.FriendTypeIndex, rowIndex, false);
    }
    String realmGet$IMAccess = ((FriendMemberRealmProxyInterface) object).realmGet$IMAccess();
    if (realmGet$IMAccess != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.IMAccessIndex, rowIndex, realmGet$IMAccess, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.IMAccessIndex, rowIndex, false);
    }
    String realmGet$Remarks = ((FriendMemberRealmProxyInterface) object).realmGet$Remarks();
    if (realmGet$Remarks != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.RemarksIndex, rowIndex, realmGet$Remarks, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.RemarksIndex, rowIndex, false);
    }
    String realmGet$NickName = ((FriendMemberRealmProxyInterface) object).realmGet$NickName();
    if (realmGet$NickName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.NickNameIndex, rowIndex, realmGet$NickName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.NickNameIndex, rowIndex, false);
    }
    String realmGet$HeadPortrait = ((FriendMemberRealmProxyInterface) object).realmGet$HeadPortrait();
    if (realmGet$HeadPortrait != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.HeadPortraitIndex, rowIndex, realmGet$HeadPortrait, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.HeadPortraitIndex, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.SpecialCareIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$SpecialCare(), false);
    String realmGet$TrueName = ((FriendMemberRealmProxyInterface) object).realmGet$TrueName();
    if (realmGet$TrueName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.TrueNameIndex, rowIndex, realmGet$TrueName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.TrueNameIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.GroupIDIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$GroupID(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.OnLineIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$OnLine(), false);
    String realmGet$LastUpdate = ((FriendMemberRealmProxyInterface) object).realmGet$LastUpdate();
    if (realmGet$LastUpdate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.LastUpdateIndex, rowIndex, realmGet$LastUpdate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.LastUpdateIndex, rowIndex, false);
    }
    String realmGet$RoleType = ((FriendMemberRealmProxyInterface) object).realmGet$RoleType();
    if (realmGet$RoleType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.RoleTypeIndex, rowIndex, realmGet$RoleType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.RoleTypeIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate, with the same cache skip and same-realm shortcut as bulk insert
   * but reusing rows whose key already exists.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(FriendMember.class);
    long tableNativePtr = table.getNativePtr();
    FriendMemberColumnInfo columnInfo = (FriendMemberColumnInfo) realm.getSchema().getColumnInfo(FriendMember.class);
    long pkColumnIndex = table.getPrimaryKey();
    FriendMember object = null;
    while (objects.hasNext()) {
      object = (FriendMember) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, ((FriendMemberRealmProxyInterface) object).realmGet$FriendUserNumber());
        }
        cache.put(object, rowIndex);
        String realmGet$FriendType = ((FriendMemberRealmProxyInterface) object).realmGet$FriendType();
        if (realmGet$FriendType != null) {
          // As in single insertOrUpdate, every string column is either set or explicitly nulled,
          // so the row ends up mirroring the object exactly.
          Table.nativeSetString(tableNativePtr, columnInfo.FriendTypeIndex, rowIndex, realmGet$FriendType, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.FriendTypeIndex, rowIndex, false);
        }
        String realmGet$IMAccess = ((FriendMemberRealmProxyInterface) object).realmGet$IMAccess();
        if (realmGet$IMAccess != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.IMAccessIndex, rowIndex, realmGet$IMAccess, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.IMAccessIndex, rowIndex, false);
        }
        String realmGet$Remarks = ((FriendMemberRealmProxyInterface) object).realmGet$Remarks();
        if (realmGet$Remarks != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.RemarksIndex, rowIndex, realmGet$Remarks, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.RemarksIndex, rowIndex, false);
        }
        String realmGet$NickName = ((FriendMemberRealmProxyInterface) object).realmGet$NickName();
        if (realmGet$NickName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.NickNameIndex, rowIndex, realmGet$NickName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.NickNameIndex, rowIndex, false);
        }
        String realmGet$HeadPortrait = ((FriendMemberRealmProxyInterface) object).realmGet$HeadPortrait();
        if (realmGet$HeadPortrait != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.HeadPortraitIndex, rowIndex, realmGet$HeadPortrait, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.HeadPortraitIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.SpecialCareIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$SpecialCare(), false);
        String realmGet$TrueName = ((FriendMemberRealmProxyInterface) object).realmGet$TrueName();
        if (realmGet$TrueName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.TrueNameIndex, rowIndex, realmGet$TrueName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.TrueNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.GroupIDIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$GroupID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.OnLineIndex, rowIndex, ((FriendMemberRealmProxyInterface) object).realmGet$OnLine(), false);
        String realmGet$LastUpdate = ((FriendMemberRealmProxyInterface) object).realmGet$LastUpdate();
        if (realmGet$LastUpdate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.LastUpdateIndex, rowIndex, realmGet$LastUpdate, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.LastUpdateIndex, rowIndex, false);
        }
        String realmGet$RoleType = ((FriendMemberRealmProxyInterface) object).realmGet$RoleType();
        if (realmGet$RoleType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.RoleTypeIndex, rowIndex, realmGet$RoleType, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.RoleTypeIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Builds an unmanaged FriendMember holding the managed object's current values. The cache maps
   * each source to its copy and the shallowest depth at which it was seen; null is returned beyond
   * maxDepth or for a null source.
   */
  public static FriendMember createDetachedCopy(FriendMember realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Depth counts from the first object copied; for example, with maxDepth 0 only a call at depth
    // 0 yields a copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    FriendMember unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new FriendMember();
      // A first encounter creates the copy and records the depth it was seen at.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (FriendMember) cachedObject.object;
      }
      unmanagedObject = (FriendMember) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    FriendMemberRealmProxyInterface unmanagedCopy = (FriendMemberRealmProxyInterface) unmanagedObject;
    FriendMemberRealmProxyInterface realmSource = (FriendMemberRealmProxyInterface) realmObject;
    // The target is a plain FriendMember, so these are its own setters; the values are read
    // through the source's getters.
    unmanagedCopy.realmSet$FriendType(realmSource.realmGet$FriendType());
    // The key is copied here, unlike copy() and update(), because an unmanaged object has no row
    // that already carries it.
    unmanagedCopy.realmSet$FriendUserNumber(realmSource.realmGet$FriendUserNumber());
    unmanagedCopy.realmSet$IMAccess(realmSource.realmGet$IMAccess());
    unmanagedCopy.realmSet$Remarks(realmSource.realmGet$Remarks());
    unmanagedCopy.realmSet$NickName(realmSource.realmGet$NickName());
    unmanagedCopy.realmSet$HeadPortrait(realmSource.realmGet$HeadPortrait());
    unmanagedCopy.realmSet$SpecialCare(realmSource.realmGet$SpecialCare());
    unmanagedCopy.realmSet$TrueName(realmSource.realmGet$TrueName());
    unmanagedCopy.realmSet$GroupID(realmSource.realmGet$GroupID());
    unmanagedCopy.realmSet$OnLine(realmSource.realmGet$OnLine());
    unmanagedCopy.realmSet$LastUpdate(realmSource.realmGet$LastUpdate());
    unmanagedCopy.realmSet$RoleType(realmSource.realmGet$RoleType());

    return unmanagedObject;
  }

  /**
   * Overwrites every non-key field of the managed realmObject with the values from newObject and
   * returns realmObject; the cache argument is accepted but not used here.
   */
  static FriendMember update(Realm realm, FriendMember realmObject, FriendMember newObject, Map<RealmModel, RealmObjectProxy> cache) {
    FriendMemberRealmProxyInterface realmObjectTarget = (FriendMemberRealmProxyInterface) realmObject;
    FriendMemberRealmProxyInterface realmObjectSource = (FriendMemberRealmProxyInterface) newObject;
    realmObjectTarget.realmSet$FriendType(realmObjectSource.realmGet$FriendType());
    // Ignore primary key field 'FriendUserNumber' because primary keys are not updated.
    realmObjectTarget.realmSet$IMAccess(realmObjectSource.realmGet$IMAccess());
    realmObjectTarget.realmSet$Remarks(realmObjectSource.realmGet$Remarks());
    realmObjectTarget.realmSet$NickName(realmObjectSource.realmGet$NickName());
    realmObjectTarget.realmSet$HeadPortrait(realmObjectSource.realmGet$HeadPortrait());
    realmObjectTarget.realmSet$SpecialCare(realmObjectSource.realmGet$SpecialCare());
    realmObjectTarget.realmSet$TrueName(realmObjectSource.realmGet$TrueName());
    realmObjectTarget.realmSet$GroupID(realmObjectSource.realmGet$GroupID());
    realmObjectTarget.realmSet$OnLine(realmObjectSource.realmGet$OnLine());
    realmObjectTarget.realmSet$LastUpdate(realmObjectSource.realmGet$LastUpdate());
    realmObjectTarget.realmSet$RoleType(realmObjectSource.realmGet$RoleType());
    return realmObject;
  }

  @Override
  public String toString() {
    // An invalid object, for example a deleted row or a closed realm, prints a fixed text instead
    // of throwing from the getters below.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Output looks like FriendMember = proxy[{FriendType:...},{FriendUserNumber:...},...]; null
    // strings print as the word null.
    StringBuilder stringBuilder = new StringBuilder("FriendMember = proxy[");
    stringBuilder.append("{FriendType:");
    stringBuilder.append(realmGet$FriendType() != null ? realmGet$FriendType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{FriendUserNumber:");
    // Primitive fields are appended directly, since they cannot be null.
    stringBuilder.append(realmGet$FriendUserNumber());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{IMAccess:");
    stringBuilder.append(realmGet$IMAccess() != null ? realmGet$IMAccess() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{Remarks:");
    stringBuilder.append(realmGet$Remarks() != null ? realmGet$Remarks() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{NickName:");
    stringBuilder.append(realmGet$NickName() != null ? realmGet$NickName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{HeadPortrait:");
    stringBuilder.append(realmGet$HeadPortrait() != null ? realmGet$HeadPortrait() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{SpecialCare:");
    stringBuilder.append(realmGet$SpecialCare());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{TrueName:");
    stringBuilder.append(realmGet$TrueName() != null ? realmGet$TrueName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{GroupID:");
    stringBuilder.append(realmGet$GroupID());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{OnLine:");
    stringBuilder.append(realmGet$OnLine());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{LastUpdate:");
    stringBuilder.append(realmGet$LastUpdate() != null ? realmGet$LastUpdate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{RoleType:");
    stringBuilder.append(realmGet$RoleType() != null ? realmGet$RoleType() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Gives library code access to the row and realm behind this proxy, as copyOrUpdate and insert
   * do when they check which realm an object belongs to.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * The hash depends only on realm path, table name and row index, the same three values equals
   * compares, so proxies for the same row share a hash. It starts at 17 and folds in each part
   * with a multiplier of 31.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XOR-ing its high half into its low half; index 5
    // contributes 5, and index 2^32 + 5 contributes 4.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they point at the same row of the same table in the same realm
   * file, whatever their field values.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The class check means a plain FriendMember is never equal to a proxy, even when every field
    // matches.
    if (o == null || getClass() != o.getClass()) return false;
    FriendMemberRealmProxy aFriendMember = (FriendMemberRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aFriendMember.proxyState.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aFriendMember.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row indices are compared last, only after path and table name have matched.
    return proxyState.getRow$realm().getIndex() == aFriendMember.proxyState.getRow$realm().getIndex();
  }

}

/*
 * Pairs each of twelve fields with a realmGet$ and a realmSet$ of the same type and capitalized
 * name. For example, long realmGet$GroupID goes with realmSet$GroupID(long).
 */
package io.realm;

/** Accessors of the persistent fields of FriendMember, which a Realm proxy overrides. */
public interface FriendMemberRealmProxyInterface {
    String realmGet$FriendType();
    long realmGet$FriendUserNumber();
    long realmGet$GroupID();
    String realmGet$HeadPortrait();
    String realmGet$IMAccess();
    String realmGet$LastUpdate();
    String realmGet$NickName();
    /**
     * OnLine is an int and SpecialCare a boolean. The other non-string fields are the long
     * FriendUserNumber and GroupID.
     */
    int realmGet$OnLine();
    String realmGet$Remarks();
    String realmGet$RoleType();
    boolean realmGet$SpecialCare();
    String realmGet$TrueName();
    void realmSet$FriendType(String FriendType);
    void realmSet$FriendUserNumber(long FriendUserNumber);
    void realmSet$GroupID(long GroupID);
    void realmSet$HeadPortrait(String HeadPortrait);
    void realmSet$IMAccess(String IMAccess);
    void realmSet$LastUpdate(String LastUpdate);
    void realmSet$NickName(String NickName);
    void realmSet$OnLine(int OnLine);
    void realmSet$Remarks(String Remarks);
    void realmSet$RoleType(String RoleType);
    void realmSet$SpecialCare(boolean SpecialCare);
    void realmSet$TrueName(String TrueName);
}

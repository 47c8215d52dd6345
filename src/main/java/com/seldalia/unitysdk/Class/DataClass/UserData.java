/*
 * Immutable record of a signed-in user: id, display name, avatar URL string and login type, all
 * fixed at construction and read through getters.
 */
package com.seldalia.unitysdk.Class.DataClass;

public class UserData {
    private String mId;
    private String mName;
    private String mAvatar;
    private String mType;


    /**
     * GooglePlayLoginManager passes its LOGIN_TYPE value "1" as the type.
     */
    public UserData(String id, String name, String avatar, String type) {
        mId = id;
        mName = name;
        mAvatar = avatar;
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getType() {
        return mType;
    }

}

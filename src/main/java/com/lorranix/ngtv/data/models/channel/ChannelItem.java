/*
 * Holds one playlist channel. The server's JSON reaches it by the serialized names through Gson,
 * and other code can build one with the constructor or create. Fields with no serialized name,
 * such as uid, number and the favorite, paid and blocked flags, are changed only through their
 * setters. isBlocked combines the server's adult_only value with the local block and unlock flags.
 * Equality goes by id, then url, then name, and hashCode follows the same order so that equal
 * items hash alike.
 */
package com.lorranix.ngtv.data.models.channel;

import com.google.gson.annotations.SerializedName;
import com.lorranix.ngtv.data.models.categories.PlaylistCategory;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One channel of the playlist, as the playlist server sends it and as the channel table keeps it.
 * Adult channels stay blocked until they are unlocked.
 */
public class ChannelItem implements Serializable {
    /**
     * Only the no-argument path, which Gson uses, starts with this type. The nine-argument
     * constructor assigns whatever type it is given, null included.
     */
    public static final String TYPE_DEFAULT = "default";

    private int uid;
    private boolean favorite;
    private boolean paidChannel;
    private boolean unlockedAdult;
    private boolean blocked;
    private int number;

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name = "";

    @SerializedName("names")
    private HashMap<String, String> names = new HashMap<>();

    @SerializedName("url")
    private String url;

    @SerializedName("logo")
    private String logo;

    @SerializedName("key")
    private String keycode;

    @SerializedName("ganre")
    private PlaylistCategory category;

    @SerializedName("aspect")
    private String aspect;

    @SerializedName("type")
    private String type = TYPE_DEFAULT;

    @SerializedName("timeshift")
    private int timeshift;

    @SerializedName("adult_only")
    private int adultOnly;

    @SerializedName("hd")
    private Integer hd;

    /**
     * Kept when the JSON has no storage_time: 604800 = 7 × 24 × 3600 seconds, seven days. create
     * replaces it with the caller's value.
     */
    @SerializedName("storage_time")
    private long storageTimeSec = 604800L;

    public ChannelItem() {
    }

    public ChannelItem(Integer id, String name, Map<String, String> names, String url, String logo,
                       String keycode, PlaylistCategory category, String aspect, String type) {
        this.id = id;
        this.name = name;
        // Copies the caller's map, so later changes to that map don't reach this item. A null map
        // becomes an empty one.
        this.names = names != null ? new HashMap<>(names) : new HashMap<>();
        this.url = url;
        this.logo = logo;
        this.keycode = keycode;
        this.category = category;
        this.aspect = aspect;
        this.type = type;
    }

    /**
     * Runs the constructor, then sets the four values it leaves at their defaults. For timeshift
     * and adultOnly only the value 1 counts as on (see hasTimeshift and isAdultOnly).
     */
    public static ChannelItem create(Integer id, String name, Map<String, String> names, String url,
                                     String logo, String keycode, PlaylistCategory category,
                                     String aspect, String type, int timeshift, int adultOnly,
                                     Integer hd, long storageTimeSec) {
        ChannelItem item = new ChannelItem(id, name, names, url, logo, keycode, category, aspect, type);
        item.timeshift = timeshift;
        item.adultOnly = adultOnly;
        item.hd = hd;
        item.storageTimeSec = storageTimeSec;
        return item;
    }

    public int getUid() { return uid; }

    public void setUid(int uid) { this.uid = uid; }

    public Integer getId() { return id; }

    public void setId(Integer value) { this.id = value; }

    public String getName() { return name; }

    public void setName(String value) { this.name = value; }

    public HashMap<String, String> getNames() { return names; }

    /**
     * Accepts null. getLocalizeName checks for it before any lookup.
     */
    public void setNames(HashMap<String, String> names) { this.names = names; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getLogo() { return logo; }

    public void setLogo(String value) { this.logo = value; }

    public String getKeycode() { return keycode; }

    public void setKeycode(String keycode) { this.keycode = keycode; }

    public PlaylistCategory getCategory() { return category; }

    public void setCategory(PlaylistCategory value) { this.category = value; }

    /**
     * Returns null when the channel has no category, rather than failing.
     */
    public String getCategoryName() {
        PlaylistCategory category = getCategory();
        return category != null ? category.getName() : null;
    }

    public String getAspect() { return aspect; }

    public void setAspect(String aspect) { this.aspect = aspect; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public int getTimeshift() { return timeshift; }

    public void setTimeshift(int timeshift) { this.timeshift = timeshift; }

    public int getAdultOnly() { return adultOnly; }

    public void setAdultOnly(int adultOnly) { this.adultOnly = adultOnly; }

    public Integer getHd() { return hd; }

    public void setHd(Integer hd) { this.hd = hd; }

    public long getStorageTimeSec() { return storageTimeSec; }

    public void setStorageTimeSec(long storageTimeSec) { this.storageTimeSec = storageTimeSec; }

    public int getNumber() { return number; }

    public void setNumber(int number) { this.number = number; }

    public boolean isFavorite() { return favorite; }

    public void setFavorite(boolean favorite) { this.favorite = favorite; }

    public boolean isPaidChannel() { return paidChannel; }

    public void setPaidChannel(boolean paidChannel) { this.paidChannel = paidChannel; }

    public boolean isUnlockedAdult() { return unlockedAdult; }

    public void setUnlockedAdult(boolean unlockedAdult) { this.unlockedAdult = unlockedAdult; }

    /**
     * Only exactly 1 counts, so 0, 2 or any other value reads as not adult.
     */
    public boolean isAdultOnly() { return adultOnly == 1; }

    /**
     * A manual block wins outright. Without one, an adult channel stays blocked until
     * setUnlockedAdult(true). Example: adultOnly=1, unlockedAdult=false, blocked=false gives true;
     * after unlocking it gives false; setBlocked(true) makes it true again whatever the other
     * flags are.
     */
    public boolean isBlocked() { return blocked || (isAdultOnly() && !unlockedAdult); }

    public void setBlocked(boolean blocked) { this.blocked = blocked; }

    /**
     * A missing hd counts as not HD. The null check comes before the comparison, so the unboxing
     * of hd never sees null.
     */
    public boolean isHD() { return hd != null && hd == 1; }

    public boolean hasTimeshift() { return timeshift == 1; }

    /** The name in the current language when the playlist has one. */
    public String getLocalizeName() {
        // Looks the name up under the default locale's language code. Example: with locale "en"
        // and names {"uk": …}, the lookup misses and the plain name is returned.
        String language = Locale.getDefault().getLanguage();
        String localized = names != null ? names.get(language) : null;
        return localized != null ? localized : getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelItem that = (ChannelItem) o;
        // Compares by id first. Only when both ids are null does it move on to url, and only when
        // both urls are null does it compare names.
        if (getId() != null) return getId().equals(that.getId());
        if (that.getId() != null) return false;
        if (url != null) return url.equals(that.url);
        if (that.url != null) return false;
        return getName() != null ? getName().equals(that.getName()) : that.getName() == null;
    }

    @Override
    public int hashCode() {
        // Follows the same order as equals. Items that are equal only by name have null id and
        // url, so they all hash to 0 and stay consistent.
        return getId() != null ? getId() : (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The category is printed through its toString, which gives its name.
        return "ChannelItem{id=" + getId() + ", name='" + getName() + "', url='" + url
                + "', keycode=" + keycode + ", category='" + getCategory() + "', type='" + type
                + "', blocked=" + blocked + '}';
    }

    public static final class Comparators {
        /**
         * Parses each keycode as a number, so "5" comes before "12", whereas string order would
         * put "12" first. 5 − 12 = −7, which is negative.
         */
        public static final Comparator<ChannelItem> KEYCODE = (o1, o2) ->
                Integer.parseInt(o1.getKeycode()) - Integer.parseInt(o2.getKeycode());

        private Comparators() {
        }
    }
}

/*
 * Holds the description of one playable item, mostly public fields with defaults, and converts it
 * to and from Java serialization bytes. toBytes writes the whole object with ObjectOutputStream.
 * The byte-array constructor reads such bytes through openStream, whose class filter refuses
 * unexpected types, and then copies the decoded instance's fields onto the new object. Failures on
 * either side are only printed: toBytes then returns null, and the constructor leaves the field
 * initializer values in place. DefinitionSource and ImageUrl are nested serializable element types
 * carried inside the item's lists.
 */
package com.elraro.framework.player.data;

import com.elraro.framework.player.utils.SkyPlayerUtils$SkyPlayerType;
import com.elraro.framework.player.utils.SkyPlayerUtils$SkyResolution;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.List;

/**
 * 播放器数据
 */
public class SkyPlayerItem implements Serializable {
    /**
     * Fixed stream identifier: bytes written by toBytes can only be read back while this value
     * matches. Changing it makes the byte constructor fail on older data and fall back to
     * defaults.
     */
    private static final long serialVersionUID = 4127053106187143544L;
    public String id = "";
    public String name = "";
    public String title = "";
    public String url = "";
    /**
     * Unlike most string fields this has no initializer, so it is null until set; the same holds
     * for playSouceId, category_id and source_sign_vip.
     */
    public String htmlUrl;
    public SkyPlayerUtils$SkyPlayerType type = SkyPlayerUtils$SkyPlayerType.VIDEO_ONLINE;
    public boolean needParse       = true;
    public boolean isOperative     = false;
    public String childId          = "";
    public String position         = "";
    public String framentPosition  = "";
    public String iconUrl          = "";
    public String description      = "";
    public String duration         = "";
    public String playUrl          = "";
    public String listName         = "";
    public String lrcUrl           = "";
    public String user_type        = "";
    public int    movieStart       = 0;
    public int    movieEnd         = 0;
    public int    index            = 0;
    public int    total            = 0;
    public String source           = "";
    public SkyPlayerUtils$SkyResolution resolution = SkyPlayerUtils$SkyResolution.DEFAULT;
    public boolean collect         = true;
    public String provider         = "";
    public boolean isFrament;
    public boolean needMediaPlayer = false;
    
    public String cookie = "";
    public boolean live = false;
    public String urlType = "";
    public String uid = "";
    public String rsPath = "";
    public String hid = "";
    public boolean zongYi = false;
    public String playSouceId;
    public String UA = "";
    public boolean needHistory = true;
    public boolean readHistory = true;
    public boolean phone = false;
    
    public boolean isShortVideo;
    public boolean isPay = false;

    public int segmentAction = 0;

    /**
     * These three start null; the byte constructor takes them by reference from the decoded
     * instance, which is dropped afterwards.
     */
    public List<DefinitionSource> definition_sources;
    public List<ImageUrl> images;
    public String[] multi_source_sign;
    
    public String selsarix_v_id = "";

    
    /**
     * Leaves every field at its declared initializer, e.g. type VIDEO_ONLINE, needParse true,
     * interact_type -2.
     */
    public SkyPlayerItem() {
    }

    /**
     * Builds a stream whose resolveClass checks each class named in the data before loading it,
     * including the classes of list elements and enum values.
     */
    private static ObjectInputStream openStream(byte[] data) throws IOException {
        return new ObjectInputStream(new ByteArrayInputStream(data)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Normalises array descriptors: leading '[' marks are removed and an 'L...;'
                // wrapper is unwrapped, so "[Ljava.lang.String;" becomes "java.lang.String" and
                // "[[I" becomes "I".
                String name = desc.getName().replaceFirst("^\\[+", "");
                if (name.startsWith("L") && name.endsWith(";")) {
                    name = name.substring(1, name.length() - 1);
                }
                // Accepted classes are primitive arrays (the original name starts with '[' and a
                // single letter is left, as with "[I"), anything under
                // com.elraro.framework.player., and classes directly in java.lang or java.util.
                // For example, java.util.concurrent.ConcurrentHashMap fails because the pattern
                // allows no further dot.
                boolean known = (desc.getName().startsWith("[") && name.length() == 1)
                        || name.startsWith("com.elraro.framework.player.")
                        || name.matches("java\\.(lang|util)\\.[^.]+");
                if (!known) {
                    // Rejecting a class here aborts readObject; the byte constructor catches the
                    // exception, so the item keeps its defaults.
                    throw new InvalidClassException(desc.getName(), "unexpected class in player data");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Rebuilds an item from toBytes output. Null, truncated or foreign data, a different
     * serialVersionUID, a rejected class, or a root object that is not an item
     * (ClassCastException) all end in the catch block, leaving this instance with its initializer
     * values.
     */
    public SkyPlayerItem (byte[] data) {
        try {
            ObjectInputStream input = openStream(data);
            // Deserialization does not run field initializers, so fields absent from older bytes
            // arrive as null, 0 or false. An item stored before interact_type existed would copy 0
            // here, not -2.
            SkyPlayerItem stored = (SkyPlayerItem) input.readObject();
            // Fields are copied one by one; a field added to the class must also be added here,
            // otherwise items rebuilt from bytes keep its initializer value.
            this.id             = stored.id;
            this.name           = stored.name;
            this.url            = stored.url;
            this.type           = stored.type;
            this.isOperative    = stored.isOperative;
            this.needParse      = stored.needParse;
            this.childId        = stored.childId;
            this.position       = stored.position;
            this.iconUrl        = stored.iconUrl;
            this.description    = stored.description;
            this.duration       = stored.duration;
            this.playUrl        = stored.playUrl;
            this.listName       = stored.listName;
            this.lrcUrl         = stored.lrcUrl;
            this.movieStart     = stored.movieStart;
            this.movieEnd       = stored.movieEnd;
            this.index          = stored.index;
            this.total          = stored.total;
            this.source         = stored.source;
            this.resolution     = stored.resolution;
            this.collect        = stored.collect;
            this.htmlUrl        = stored.htmlUrl;
            this.provider       = stored.provider;
            this.needMediaPlayer= stored.needMediaPlayer;
            this.cookie         = stored.cookie;
            this.live           = stored.live;
            this.urlType        = stored.urlType;
            this.uid            = stored.uid;
            this.rsPath         = stored.rsPath;
            this.hid            = stored.hid;
            this.zongYi         = stored.zongYi;
            this.UA             = stored.UA;
            this.needHistory    = stored.needHistory;
            this.phone          = stored.phone;
            this.business_type  = stored.business_type;
            this.preview_type   = stored.preview_type;
            this.is_coupon		= stored.is_coupon;
            this.iconUrlH       = stored.iconUrlH;
            this.title          = stored.title;
            this.framentPosition= stored.framentPosition;
            this.user_type      = stored.user_type;
            this.isFrament      = stored.isFrament;
            this.playSouceId    = stored.playSouceId;
            this.readHistory    = stored.readHistory;
            this.isShortVideo   = stored.isShortVideo;
            this.isPay          = stored.isPay;
            this.segmentAction  = stored.segmentAction;
            this.definition_sources = stored.definition_sources;
            this.images         = stored.images;
            this.multi_source_sign = stored.multi_source_sign;
            this.selsarix_v_id  = stored.selsarix_v_id;
            this.auth_type      = stored.auth_type;
            this.vu_id          = stored.vu_id;
            this.live_status    = stored.live_status;
            this.targetVid      = stored.targetVid;
            this.targetMid      = stored.targetMid;
            this.selsarix_m_id  = stored.selsarix_m_id;
            this.isFeature      = stored.isFeature;
            this.rotate_topic_type = stored.rotate_topic_type;
            this.isAdvanceBatch = stored.isAdvanceBatch;
            this.update_status  = stored.update_status;
            this.category_id    = stored.category_id;
            this.third_id       = stored.third_id;
            this.source_sign    = stored.source_sign;
            this.source_id      = stored.source_id;
            this.third_source   = stored.third_source;
            this.channel_name   = stored.channel_name;
            this.channel_id     = stored.channel_id;
            this.source_name    = stored.source_name;
            this.ABTest         = stored.ABTest;
            this.episode_sub_title = stored.episode_sub_title;
            this.source_sign_vip = stored.source_sign_vip;
            this.variety_period = stored.variety_period;
            this.isSuperPrePlay = stored.isSuperPrePlay;
            this.segment_index  = stored.segment_index;
            this.price          = stored.price;
            this.vip_price      = stored.vip_price;
            this.isSingleChipPurchase = stored.isSingleChipPurchase;
            this.video_type     = stored.video_type;
            this.is_trailer     = stored.is_trailer;
            this.node_type      = stored.node_type;
            this.streamType     = stored.streamType;
            this.streamInfo     = stored.streamInfo;
            this.movie_source   = stored.movie_source;
            this.interact_type  = stored.interact_type;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Writes this item, and through its lists the nested DefinitionSource and ImageUrl objects,
     * into one byte array for the byte constructor. Returns null if writing fails, e.g. when a
     * list implementation or element is not serializable.
     */
    public byte[] toBytes() {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            ObjectOutputStream    output = new ObjectOutputStream(buffer);
            output.writeObject(this);
            return buffer.toByteArray();
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
    }

    /**
     * Element of definition_sources. It declares no serialVersionUID, so the JVM computes one from
     * the class shape, and any change to its fields makes older bytes unreadable.
     */
    public static class DefinitionSource implements Serializable
    {
        public String url;
        public String definition;
        public int is_vip;
        public int is_default;
    }

    /**
     * Has no fields, so serialized images keep only the number of entries and their class.
     */
    public static class ImageUrl implements Serializable
    {
    }

    /**
     * These fields are declared after the nested classes but belong to SkyPlayerItem and are
     * copied by the byte constructor like the rest.
     */
    public int auth_type = 0;
    public int business_type = 0;
    public String vu_id = "";
    public int preview_type = 0;//播放限制类型
    public int live_status = 0; //直播状态
    public String is_coupon="";
    public String targetVid = "";//第三方入口时的target
    public String targetMid = "";//第三方入口时的target
	public String selsarix_m_id = "";
    public boolean isFeature = false;
    public int rotate_topic_type;
    public boolean isAdvanceBatch;
    public int update_status;
    public String category_id;
    
    /**第三方相关字段*/
    public String third_id = "";//如爱奇艺、优酷等的vid
    /** url签名 **/
    public String source_sign = "";
    public String source_id = "";
    public String third_source = "";//如爱奇艺、优酷等的source
    public String channel_name = "";
    public String channel_id = "";
    public String source_name = "";
    public String ABTest = "";//ab测试结果
    public String episode_sub_title = "";//分集第三方信息
    public String source_sign_vip;//url签名 VIP
    public String variety_period = "";//综艺期数
    public boolean isSuperPrePlay = false;//是否超级体验包业务
    
    /**分段业务相关字段*/
    public int segment_index;//分段业务，当前集的分段
    public float price;//分段单价（解锁全集则为全集价格）
    public float vip_price;//分段单价（解锁全集则为全集 VIP价格）
    
    public boolean  isSingleChipPurchase = false;
    
    /**视频来源类型*/
    public String video_type = "";
    /**是否为预告片*/
    public boolean is_trailer = false;
    public String node_type = "";

    public String streamType = "";
    public String streamInfo = "";
    public String movie_source = "";

    public int interact_type = -2; //交互类型

    public String iconUrlH = "";
}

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
    private static final long serialVersionUID = 4127053106187143544L;
    public String id = "";
    public String name = "";
    public String title = "";
    public String url = "";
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

    public List<DefinitionSource> definition_sources;
    public List<ImageUrl> images;
    public String[] multi_source_sign;
    
    public String selsarix_v_id = "";

    
    public SkyPlayerItem() {
    }

    private static ObjectInputStream openStream(byte[] data) throws IOException {
        return new ObjectInputStream(new ByteArrayInputStream(data)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName().replaceFirst("^\\[+", "");
                if (name.startsWith("L") && name.endsWith(";")) {
                    name = name.substring(1, name.length() - 1);
                }
                boolean known = (desc.getName().startsWith("[") && name.length() == 1)
                        || name.startsWith("com.elraro.framework.player.")
                        || name.matches("java\\.(lang|util)\\.[^.]+");
                if (!known) {
                    throw new InvalidClassException(desc.getName(), "unexpected class in player data");
                }
                return super.resolveClass(desc);
            }
        };
    }

    public SkyPlayerItem (byte[] data) {
        try {
            ObjectInputStream oi = openStream(data);
            SkyPlayerItem obj = (SkyPlayerItem) oi.readObject();
            this.id             = obj.id;
            this.name           = obj.name;
            this.url            = obj.url;
            this.type           = obj.type;
            this.isOperative    = obj.isOperative;
            this.needParse      = obj.needParse;
            this.childId        = obj.childId;
            this.position       = obj.position;
            this.iconUrl        = obj.iconUrl;
            this.description    = obj.description;
            this.duration       = obj.duration;
            this.playUrl        = obj.playUrl;
            this.listName       = obj.listName;
            this.lrcUrl         = obj.lrcUrl;
            this.movieStart     = obj.movieStart;
            this.movieEnd       = obj.movieEnd;
            this.index          = obj.index;
            this.total          = obj.total;
            this.source         = obj.source;
            this.resolution     = obj.resolution;
            this.collect        = obj.collect;
            this.htmlUrl        = obj.htmlUrl;
            this.provider       = obj.provider;
            this.needMediaPlayer= obj.needMediaPlayer;
            this.cookie         = obj.cookie;
            this.live           = obj.live;
            this.urlType        = obj.urlType;
            this.uid            = obj.uid;
            this.rsPath         = obj.rsPath;
            this.hid            = obj.hid;
            this.zongYi         = obj.zongYi;
            this.UA             = obj.UA;
            this.needHistory    = obj.needHistory;
            this.phone          = obj.phone;
            this.business_type  = obj.business_type;
            this.preview_type   = obj.preview_type;
            this.is_coupon		= obj.is_coupon;
            this.iconUrlH       = obj.iconUrlH;
            this.title          = obj.title;
            this.framentPosition= obj.framentPosition;
            this.user_type      = obj.user_type;
            this.isFrament      = obj.isFrament;
            this.playSouceId    = obj.playSouceId;
            this.readHistory    = obj.readHistory;
            this.isShortVideo   = obj.isShortVideo;
            this.isPay          = obj.isPay;
            this.segmentAction  = obj.segmentAction;
            this.definition_sources = obj.definition_sources;
            this.images         = obj.images;
            this.multi_source_sign = obj.multi_source_sign;
            this.selsarix_v_id  = obj.selsarix_v_id;
            this.auth_type      = obj.auth_type;
            this.vu_id          = obj.vu_id;
            this.live_status    = obj.live_status;
            this.targetVid      = obj.targetVid;
            this.targetMid      = obj.targetMid;
            this.selsarix_m_id  = obj.selsarix_m_id;
            this.isFeature      = obj.isFeature;
            this.rotate_topic_type = obj.rotate_topic_type;
            this.isAdvanceBatch = obj.isAdvanceBatch;
            this.update_status  = obj.update_status;
            this.category_id    = obj.category_id;
            this.third_id       = obj.third_id;
            this.source_sign    = obj.source_sign;
            this.source_id      = obj.source_id;
            this.third_source   = obj.third_source;
            this.channel_name   = obj.channel_name;
            this.channel_id     = obj.channel_id;
            this.source_name    = obj.source_name;
            this.ABTest         = obj.ABTest;
            this.episode_sub_title = obj.episode_sub_title;
            this.source_sign_vip = obj.source_sign_vip;
            this.variety_period = obj.variety_period;
            this.isSuperPrePlay = obj.isSuperPrePlay;
            this.segment_index  = obj.segment_index;
            this.price          = obj.price;
            this.vip_price      = obj.vip_price;
            this.isSingleChipPurchase = obj.isSingleChipPurchase;
            this.video_type     = obj.video_type;
            this.is_trailer     = obj.is_trailer;
            this.node_type      = obj.node_type;
            this.streamType     = obj.streamType;
            this.streamInfo     = obj.streamInfo;
            this.movie_source   = obj.movie_source;
            this.interact_type  = obj.interact_type;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public byte[] toBytes() {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream    oo = new ObjectOutputStream(bo);
            oo.writeObject(this);
            return bo.toByteArray();
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
    }

    public static class DefinitionSource implements Serializable
    {
        public String url;
        public String definition;
        public int is_vip;
        public int is_default;
    }

    public static class ImageUrl implements Serializable
    {
    }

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

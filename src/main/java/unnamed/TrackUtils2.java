/*
 * Searches a project's tixel document tree for tracks and track groups. Two depth-first walks do
 * most of the work. findFirstNodeOfType returns the first node of a given class anywhere in the
 * tree. findTrackByMask does the same, but it only enters tracks whose shard mask shares a bit
 * with the given scene mask. Most find methods are thin wrappers over these walks for one track
 * type. toTrackArray, isEffectivelyMuted and isAudioTrackEmpty inspect the tracks or groups that
 * the find methods return.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.tixel.dom.Document;
import com.taobao.tixel.dom.Node;
import com.taobao.tixel.dom.NodeList;
import com.taobao.tixel.dom.nle.CameraTrack;
import com.taobao.tixel.dom.nle.Track;
import com.taobao.tixel.dom.nle.impl.DefaultDrawingTrack;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.EffectTrack;
import com.taobao.tixel.dom.v1.FilterTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;
import com.taobao.tixel.nle.DefaultProject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * track相关方法
 *
 */
public class TrackUtils2 {

    /**
     * 获取绘制轨道所在轨道组的副本
     */
    public static TrackGroup getDrawingTrackGroup(Project project) {
        return findDrawingTrackGroup(project.getDocument());
    }

    /**
     * 获取绘制轨道所在轨道组的副本
     *
     * @param document
     */
    public static TrackGroup findDrawingTrackGroup(Document document) {
        // The first DefaultDrawingTrack in depth-first order decides the group, and the result is
        // cloneNode(true) of its parent rather than the parent node held in the document.
        DefaultDrawingTrack drawingTrack = findFirstNodeOfType(document.getDocumentElement(), DefaultDrawingTrack.class);
        if (drawingTrack == null) {
            return null;
        }
        return (TrackGroup)drawingTrack.getParentNode().cloneNode(true);}

    /**
     * 找到文档里面的track
     *
     * @param element 要查找的树根
     */
    public static <T extends Track> T findTrackByMask(Track element, Class<T> type, int shardMask) {
        // Pre-order walk: a child track whose mask matches is returned if it has the requested
        // type, and otherwise its subtree is searched before later siblings. A track whose mask
        // misses is skipped with its whole subtree, and non-Track children are never entered. For
        // example, shardMask 0b010 against a track mask of 0b011 gives 0b010, so the track
        // matches; against 0b100 it gives 0, and that branch is pruned.
        for (Node node : element.getChildNodes()) {
            if (node instanceof Track) {
                Track track = (Track)node;
                if ((track.getShardMask() & shardMask) != 0) {
                    if (type.isInstance(track)) {
                        return (T)track;
                    }
                    T theTrack = findTrackByMask(track, type, shardMask);
                    if (theTrack != null) {
                        return theTrack;
                    }
                }
            }
        }
        return null;
    }

    public static <T extends Track> T findFirstNodeOfType(Node element, Class<T> type) {
        for (Node node : element.getChildNodes()) {
            if (type.isInstance(node)) {
                return (T)node;
            }
            // Unlike findTrackByMask, this walk descends into every child whatever its type, so
            // the result is the first match in document order.
            Track theTrack = findFirstNodeOfType(node, type);
            if (theTrack != null) {
                return (T)theTrack;
            }
        }
        return null;
    }

    public static VideoTrack findVideoTrack(Document document) {
        return findFirstNodeOfType(document.getDocumentElement(), VideoTrack.class);
    }

    /**
     * 找到摄像头track
     *
     * @param scene 场景
     */
    public static CameraTrack findCameraTrack(Project project, int scene) {
        // scene is used as a bit mask against each track's shard mask rather than compared for
        // equality.
        return findTrackByMask(project.getDocument().getDocumentElement(), CameraTrack.class, scene);
    }

    /**
     * 找到贴纸track
     *
     * @param scene 场景
     */
    public static StickerTrack findStickerTrack(Project project, int scene) {
        return findTrackByMask(project.getDocument().getDocumentElement(), StickerTrack.class, scene);
    }

    /**
     * 找到特效track所在的轨道组
     *
     * @param scene 场景
     */
    @Nullable
    public static TrackGroup findEffectTrackGroup(Project project, int scene) {
        EffectTrack effectTrack = TrackUtils2.findTrackByMask(project.getDocument().getDocumentElement(), EffectTrack.class, scene);
        if (effectTrack != null) {
            // The group returned is the effect track's own parent node cast to TrackGroup, not a
            // clone as in findDrawingTrackGroup.
            return (TrackGroup) effectTrack.getParentNode();
        }
        return null;
    }

    /**
     * 获取与scene相关的所有图片track
     *
     * @param scene 场景
     */
    public static ImageTrack[] findImageTracks(Project project, int scene) {
        List<ImageTrack> images = new ArrayList<>();
        // Each ImageTrack the iterator yields is tested on its own mask only, and no ancestor's
        // mask is consulted.
        Iterator<Node> iterator = NodeIterators.iterate(project.getDocument().getDocumentElement());
        while (iterator.hasNext()) {
            Node node = iterator.next();
            if (node instanceof ImageTrack) {
                ImageTrack track = (ImageTrack)node;
                if ((track.getShardMask() & scene) != 0) {
                    images.add(track);
                }
            }
        }
        // An empty array, never null, is returned when no track matches.
        return images.toArray(new ImageTrack[0]);
    }

    @Nullable
    public static AudioTrack findAudioTrack(Project project, int scene) {
        AudioTrack track = findTrackByMask(project.getDocument().getDocumentElement(), AudioTrack.class, scene);
        // A track that exists but has an empty path counts as absent, so null means either no
        // matching track or no path.
        if (isAudioTrackEmpty(track)) {
            return null;
        }
        return track;
    }

    public static SnapshotFuture<VideoTrack> getSnapshotVideoTrackSource(Project project) {
        // The cast requires a DefaultProject; any other Project implementation raises
        // ClassCastException.
        return ((DefaultProject) project).getSnapshotVideoTrack();
    }

    /**
     * 查找文档中的文本轨道
     *
     * @param document 文档
     * @return 文本轨道数组
     */
    @Nullable
    public static TextTrack[] findTextTracks(TixelDocument document) {
        TextTrack textTrack = findFirstNodeOfType(document.getDocumentElement(), TextTrack.class);
        if (textTrack != null) {
            // All children of the first TextTrack's parent group are returned, so every child of
            // that group must be a TextTrack, or storing it in the array raises
            // ArrayStoreException.
            return toTrackArray((TrackGroup) textTrack.getParentNode(), new TextTrack[0]);
        }
        return null;
    }

    /**
     * track是否被静音了
     *
     * @return 有效的静音
     */
    public static boolean isEffectivelyMuted(VideoTrack track) {
        Node node = track;
        if (track.isMute()) {
            return true;
        }
        // The climb continues while each ancestor is a TrackGroup and stops at the first ancestor
        // that is not, including a null parent, since instanceof is false for null.
        while ((node = node.getParentNode()) instanceof TrackGroup) {
            if (((TrackGroup)node).isMute()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将轨道组的所有track逐个拿出
     */
    public static <T extends Track> T[] toTrackArray(TrackGroup trackGroup, T[] emptyArray) {
        NodeList nodes = trackGroup.getChildNodes();
        // copyOf on the empty template yields an array of the template's runtime type sized to the
        // child count; a group with 3 children and new TextTrack[0] gives a TextTrack[3].
        T[] tracks = Arrays.copyOf(emptyArray, nodes.getLength());
        int index = 0;
        for (Node node : nodes) {
            tracks[index++] = (T)node;
        }
        return tracks;
    }

    /**
     * 查找与场景匹配的滤镜轨道
     */
    @Nullable
    public static FilterTrack findFilterTrack(TixelDocument source, final int sceneMask) {

        return  findTrackByMask(source.getDocumentElement(), FilterTrack.class, sceneMask);
    }

    public static boolean isAudioTrackEmpty (@Nullable AudioTrack track) {
        // A null track counts as empty, and so does a track whose path is null or "".
        if (track != null) {
            if (!TextUtils.isEmpty(track.getPath())) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Tracks per-account progress of a message transfer driven by a MsgTransferConfigEntry.
 * Configuration such as enable, rollback, stage list, version and sizes is read live from the
 * entry. Progress is stored in a SharedPreferences file named from the current user id, so each
 * account keeps its own finished version, stage, counts, costs, timestamps and fix index.
 * Completion checks compare the stored version against entry.getVersion, so raising the configured
 * version makes a finished transfer or rollback count as unfinished again. Two BoundedQueue
 * instances sized from the entry are created once per instance and handed out to callers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.im.message.transfer.config.MsgTransferConfigEntry;

public class MsgTransferState {  
  
  private final static String PREF_NODE = "msg_transfer_config";  
  private final static String FIELD_VERSION = "transfer_finish";  
  private final static String FIELD_ROLLBACK_FINISHED = "rollback_finish";  
  private final static String FIELD_STAGE = "stage";  
  private final static String FIELD_TRANSFER_TIMES = "transfer_times";  
  private final static String FIELD_TRANSFER_FINISH_TIME = "finish_transfer_time";  
  private final static String FIELD_TRANSFER_FIRST_TIME = "first_transfer_time";  
  private final static String FIELD_TRANSFER_COST = "transfer_service_cost";  
  private final static String FIELD_TRANSFER_COUNT = "transfer_msg_cnt";  
  private final static String FIELD_FIX_INDEX = "fix_index";  
  private final static String FIELD_TOTAL_COUNT = "total_count";  
  private final static String FIELD_CONV_TRANSFER_COUNT = "transfer_count";  
  
  public SharedPreferences prefs;  
  @NonNull  
  public MsgTransferConfigEntry entry;  
  public Boolean cachedAllowed;  
  public boolean fixMode;  
  public BoundedQueue deleteQueue;  
  public BoundedQueue batchQueue;  
  
  /**
   * The prefs file is chosen from the uid at construction, so an instance built before an account
   * switch keeps reading and writing the earlier account's file.
   */
  public MsgTransferState(@NonNull MsgTransferConfigEntry entry) {  
    this.entry = entry;  
    String nick = String.valueOf(AccountManager.getInstance().getUid());  
    String realNode = PrefNameBuilder.build(nick, PREF_NODE);  
    prefs = Doraemon.getContext().getSharedPreferences(realNode, Context.MODE_PRIVATE);  
    deleteQueue = new BoundedQueue(entry.getDeleteSize());  
    batchQueue = new BoundedQueue(entry.getBatchSize());  
  }  
  
  /**  
   * 是否enable  
   */  
  public boolean isEnable() {  
    return entry.isEnable();  
  }  
  
  /**  
   * 是否需要删除老表  
   */  
  public boolean isRemoveOldTable() {  
    return entry.isRemoveOldTable();  
  }  
  
  public boolean shouldTransfer() {  
    // isRollback requires the entry to be enabled, but here entry.isRollback is read directly, so
    // a rollback flag blocks transfer even on its own.
    return !entry.isRollback() && isEnable() && isAllowed();  
  }  
  
  /**  
   * 是否停止执行  
   */  
  public boolean isStop() {  
    return entry.isStop();  
  }  
  
  public boolean isRollback() {  
    return isEnable() && entry.isRollback();  
  }  
  
  public final boolean isAllowed() {  
    // Computed once and cached for this instance: in VIP-only mode only VIP entries are allowed,
    // otherwise all are; later feature-config changes are not seen.
    if (cachedAllowed == null) {  
      cachedAllowed = FeatureConfig.getInstance().isVipOnly()  
        ? entry.isVip()  
        : true;  
    }  
    return cachedAllowed;  
  }  
  
  public boolean isTransferFinished() {  
    // The default 0 means unfinished until markTransferFinished stores a version; for example
    // stored 3 against entry version 4 gives false.
    return prefs.getInt(FIELD_VERSION, 0) >= entry.getVersion();  
  }  
  
  public int getCurrentStage() {  
    int[] ss = entry.getStage();  
    // The start stage is the first configured stage if it is positive, else 2000; a stage stored
    // by advanceStage overrides it.
    int initialStage = ss != null && ss.length > 0 && ss[0] > 0 ? ss[0] : 2000;  
    return prefs.getInt(FIELD_STAGE, initialStage);  
  }  
  
  public int getFinalStage() {  
    int[] ss = entry.getStage();  
    // The final stage is the last array element; with no stages it falls back to the current
    // stage, so current equals final.
    return ss != null && ss.length > 0 ? ss[ss.length - 1] : getCurrentStage();  
  }  
  
  /**
   * Stores the first configured stage greater than the current one in array order, not the
   * smallest greater value; with {1000,2000,3000} at 2000 it stores 3000 and returns true, and at
   * 3000 it returns false and changes nothing.
   */
  public boolean advanceStage() {  
    int[] ss = entry.getStage();  
    int stage = getCurrentStage();  
    if (ss != null) {  
      for (int s : ss) {  
        if (s > stage) {  
          prefs.edit().putInt(FIELD_STAGE, s).apply();  
          return true;  
        }  
      }  
    }  
    return false;  
  }  
  
  public void markTransferFinished() {  
    long currTime = ConfigManager.currentTime();  
    // Version and finish time are written in one apply so both are saved together.
    prefs.edit().putInt(FIELD_VERSION, entry.getVersion()).putLong(FIELD_TRANSFER_FINISH_TIME, currTime).apply();  
  }  
  
  public void markRollbackFinished() {  
    prefs.edit().putInt(FIELD_ROLLBACK_FINISHED, entry.getVersion()).apply();  
  }  
  
  public boolean isRollbackFinished() {  
    return prefs.getInt(FIELD_ROLLBACK_FINISHED, 0) >= entry.getVersion();  
  }  
  
  public void recordTransferCost(long cost) {  
    // times counts runs; the first-run timestamp is written only when times is 0, so
    // getTransferDuration measures from the first run.
    int times = prefs.getInt(FIELD_TRANSFER_TIMES, 0);  
    SharedPreferences.Editor editor = prefs.edit();  
    editor.putInt(FIELD_TRANSFER_TIMES, times + 1);  
    editor.putLong(FIELD_TRANSFER_COST, prefs.getLong(FIELD_TRANSFER_COST, 0) + cost);  
    if (times == 0) {  
      editor.putLong(FIELD_TRANSFER_FIRST_TIME, ConfigManager.currentTime());  
    }  
    editor.apply();  
  }  
  
  public void addTransferCost(long cost) {  
    // Adds cost without incrementing the run count, unlike recordTransferCost.
    prefs.edit().putLong(FIELD_TRANSFER_COST, prefs.getLong(FIELD_TRANSFER_COST, 0) + cost).apply();  
  }  
  
  public void recordTransferred(long deleteMsgCnt) {  
    // Adds the deleted-message count to the running total and increments the conversation transfer
    // counter by one per call.
    long cnt = getTransferMsgCount() + deleteMsgCnt;  
    int convTranCnt = getTransferCount() + 1;  
    prefs.edit().putLong(FIELD_TRANSFER_COUNT, cnt).putInt(FIELD_CONV_TRANSFER_COUNT, convTranCnt).apply();  
  }  
  
  public void setFixMode(boolean flag) {  
    fixMode = flag;  
  }  
  
  public int getFixIndex() {  
    // The stored index counts only in fix mode and while below 64; for example fix mode off or a
    // stored index of 64 both give Integer.MAX_VALUE.
    if (fixMode && prefs.getInt(FIELD_FIX_INDEX, 0) < 64) {  
      return prefs.getInt(FIELD_FIX_INDEX, 0);  
    } else {  
      return Integer.MAX_VALUE;  
    }  
  }  
  
  public void setFixIndex(int fixIndex) {  
    prefs.edit().putInt(FIELD_FIX_INDEX, fixIndex).apply();  
  }  
  
  public void setTotalCount(int totalCount) {  
    prefs.edit().putInt(FIELD_TOTAL_COUNT, totalCount).apply();  
  }  
  
  public void setTransferCount(int transferCount) {  
    prefs.edit().putInt(FIELD_CONV_TRANSFER_COUNT, transferCount).apply();  
  }  
  
  public long getBatchOverTime() {  
    return entry.getBatchOverTime();  
  }  
  
  public BoundedQueue getBatchQueue() {  
    return batchQueue;  
  }  
  
  public BoundedQueue getDeleteQueue() {  
    return deleteQueue;  
  }  
  
  public long getMaxCidCount() {  
    return entry.getMaxCidCount();  
  }  
  
  public long getTransferServiceCost() {  
    return prefs.getLong(FIELD_TRANSFER_COST, 0);  
  }  
  
  public int getTransferCount() {  
    return prefs.getInt(FIELD_CONV_TRANSFER_COUNT, 0);  
  }  
  
  public long getTransferDuration() {  
    // Before markTransferFinished the end defaults to now, giving elapsed time so far; with no
    // first time stored the start is 0.
    return prefs.getLong(FIELD_TRANSFER_FINISH_TIME, ConfigManager.currentTime()) - prefs.getLong(FIELD_TRANSFER_FIRST_TIME, 0);  
  }  
  
  public long getTransferMsgCount() {  
    return prefs.getLong(FIELD_TRANSFER_COUNT, 0);  
  }  
  
  public int getTransferTimes() {  
    return prefs.getInt(FIELD_TRANSFER_TIMES, 0);  
  }  
  
}

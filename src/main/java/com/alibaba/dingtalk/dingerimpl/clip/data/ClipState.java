package com.alibaba.dingtalk.dingerimpl.clip.data;

/**
 * State of the clip screen: editing (Normal), not editable yet (Disabled), the AI clip running,
 * and its result shown.
 */
public enum ClipState {
    Normal, Disabled, AiClipping, AiClipEnd
}

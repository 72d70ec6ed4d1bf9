// Stands in for the app framework's (com.alibaba.doraemon) extended audio recorder, the "AUDIOEX" artifact.
package com.alibaba.doraemon.audio;

public class AudioMagicianEx extends AudioMagician {
}

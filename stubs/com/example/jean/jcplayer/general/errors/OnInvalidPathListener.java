// Stand-in for the JcPlayer library (not served by any reachable registry): told when an audio's file can't be opened.
package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}

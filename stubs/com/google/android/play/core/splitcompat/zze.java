// Stands in for Play Core's split-install compatibility internals (com.google.android.play.core.splitcompat); nothing of it is used here.
package com.google.android.play.core.splitcompat;

public class zze {
}

/*
 * A plain JUnit test of the favourite content view model. A model built with a title and summary
 * is written with toJson and read back with fromJson, and an empty string reads back as null. It
 * also checks FavAudioModel reading a Gson LinkedTreeMap ext, where the duration is a double and
 * the url has stray spaces and no scheme.
 */
package com.alibaba.dingtalk.cspace.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavAudioModel;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavContentViewModel;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;

import unnamed.FavContentInfo;

public class FavContentViewModelTest {

    @Test
    public void savedJsonReadsBackAndAudioExtIsNormalized() {
        FavContentViewModel saved = new FavContentViewModel(new FavContentInfo(), "Minutes", "Weekly sync");
        FavContentViewModel back = FavContentViewModel.fromJson(saved.toJson(), 0);
        assertEquals("Minutes", back.getTitle());
        assertEquals("Weekly sync", back.getSummary());
        assertNull(FavContentViewModel.fromJson("", 0));
        LinkedTreeMap<String, Object> ext = new LinkedTreeMap<>();
        // Gson reads JSON numbers into untyped maps as doubles, so 12.0 is what a parsed ext
        // holds; the model turns it into 12L.
        ext.put("duration", 12.0);
        ext.put("url", " //media.example/a.amr ");
        FavAudioModel audio = new FavAudioModel(ext);
        assertEquals(12L, audio.getDuration());
        assertEquals("https://media.example/a.amr", audio.getUrl());
    }
}

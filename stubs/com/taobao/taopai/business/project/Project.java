// Stands in for the video editor's project: the document being edited.
package com.taobao.taopai.business.project;

import com.taobao.tixel.dom.v1.TixelDocument;

public interface Project {
    TixelDocument getDocument();
}

// Stands in for the video editor's document model (tixel DOM): the editor's document.
package com.taobao.tixel.dom.v1;

import com.taobao.tixel.dom.Document;

public class TixelDocument extends Document {
}

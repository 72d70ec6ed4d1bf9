/*
 * Mutable holder grouping a list's header, messages, container view and expanded flag.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.List;

public class ListViewState {

  public HeaderItem header;

  public List<MessageItem> messages;

  public ViewGroup container;

  public boolean expanded;

}

/*
 * Wraps a string; two holders are equal only when they are the same class with equal, non-empty
 * text.
 */
package unnamed;

import android.text.TextUtils;

public class TextHolder {  
  public String text;  
  
  public TextHolder() {  
  }  
  
  public TextHolder(String txt) {  
    text = txt;  
  }  
  
  public String getText() {  
    return text;  
  }  
  
  @Override
  public boolean equals(Object o) {  
    if (this == o) return true;  
    if (o == null) return false;  
    if (getClass() != o.getClass()) return false;  
    TextHolder other = (TextHolder) o;  
    // Null or empty text makes distinct holders unequal; for example two holders of "" compare
    // false.
    return !TextUtils.isEmpty(text) && text.equals(other.getText());  
  }  
}

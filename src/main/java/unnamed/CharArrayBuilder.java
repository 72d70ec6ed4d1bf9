package unnamed;

public class CharArrayBuilder {

    public int length = 0;
    public char chars[] = new char[50];
    public final void append(char theChar) {
        if (this.length >= chars.length) {
            int newlen = chars.length;
            while (this.length >= newlen)
                newlen *=  2;
            char newarray[] = new char[newlen];
            for (int i=0; i<this.length; i++)
                newarray[i] = chars[i];
            chars = newarray;
        }
        chars[this.length] = theChar;
        this.length += 1;
    }
    public final void setLength(int length) {
        if (length < this.length)
            this.length = length;
        else
            while (length > this.length)
                append('\u0000');
    }

    public final char[] getChars() {
        return this.chars;
    }

    public final int getSize() {
        return this.length;
    }

    public final String toString() {
        return new String(this.chars, 0, this.length);
    }

}

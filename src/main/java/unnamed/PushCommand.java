/*
 * Holds a message of thirteen optional fields. Each field is a value paired with a has-flag that
 * only its setter turns on. writeTo and getSerializedSize visit only flagged fields, in ascending
 * field-number order. mergeFrom reads tags from a ProtoReader and sends each value to the matching
 * setter. cachedSize keeps the last computed size, with -1 meaning none yet.
 */
package unnamed;

import java.io.IOException;

public final class PushCommand extends ProtoMessage {

    /**
     * A field counts as present only through its has-flag, never through its value; a field left
     * at its default is not written.
     */
    public int code;
    public boolean hasCode;
    public long timestamp;
    public boolean hasTimestamp;
    public String name;
    public boolean hasName;
    public String content;
    public boolean hasContent;
    public String token;
    public boolean hasToken;
    public String permissionKey;
    public boolean hasPermissionKey;
    public String extra;
    public boolean hasExtra;
    public int level;
    public boolean hasLevel;
    public int status;
    public boolean hasStatus;
    public int retry;
    public boolean hasRetry;
    public String remark;
    public boolean hasRemark;
    public long expireTime;
    public boolean hasExpireTime;
    public long duration;
    public boolean hasDuration;
    
    /**
     * Setters do not reset this value, so after a change getCachedSize keeps returning the old
     * size until getSerializedSize runs again.
     */
    public int cachedSize;
    
    public PushCommand() {
        this.code = 0;
        this.timestamp = 0L;
        this.name = "";
        this.content = "";
        this.token = "";
        this.permissionKey = "";
        this.extra = "";
        // level starts at 1 while hasLevel stays false. It is therefore not written until setLevel
        // is called, and a parse without field 8 leaves it at 1.
        this.level = 1;
        this.status = 0;
        this.retry = 0;
        this.remark = "";
        this.expireTime = 0L;
        this.duration = 0L;
        this.cachedSize = -1;
    }
    
    public boolean hasCode( ) {
        return hasCode;
    }
    
    public int getCode( ) {
        return code;
    }
    
    /**
     * Every setter marks its field present even when given the default value, so setCode(0) still
     * makes writeTo emit field 1. Setters return this so calls can be chained.
     */
    public PushCommand setCode( int code ) {
        hasCode = true;
        this.code = code;
        return this;
    }
    
    public boolean hasTimestamp( ) {
        return hasTimestamp;
    }
    
    public long getTimestamp( ) {
        return timestamp;
    }
    
    public PushCommand setTimestamp( long timestamp ) {
        hasTimestamp = true;
        this.timestamp = timestamp;
        return this;
    }
    
    public boolean hasName( ) {
        return hasName;
    }
    
    public String getName( ) {
        return name;
    }
    
    public PushCommand setName( String name ) {
        hasName = true;
        this.name = name;
        return this;
    }
    
    public boolean hasContent( ) {
        return hasContent;
    }
    
    public String getContent( ) {
        return content;
    }
    
    public PushCommand setContent( String content ) {
        hasContent = true;
        this.content = content;
        return this;
    }
    
    public boolean hasToken( ) {
        return hasToken;
    }
    
    public String getToken( ) {
        return token;
    }
    
    public PushCommand setToken( String token ) {
        hasToken = true;
        this.token = token;
        return this;
    }
    
    public boolean hasPermissionKey( ) {
        return hasPermissionKey;
    }
    
    public String getPermissionKey( ) {
        return permissionKey;
    }
    
    public PushCommand setPermissionKey( String permissionKey ) {
        hasPermissionKey = true;
        this.permissionKey = permissionKey;
        return this;
    }
    
    /**
     * The only field that can be unset: it goes back to "" and its flag is cleared, so writeTo and
     * getSerializedSize skip field 6.
     */
    public PushCommand clearPermissionKey( ) {
        hasPermissionKey = false;
        this.permissionKey = "";
        return this;
    }
    
    public boolean hasExtra( ) {
        return hasExtra;
    }
    
    public String getExtra( ) {
        return extra;
    }
    
    public PushCommand setExtra( String extra ) {
        hasExtra = true;
        this.extra = extra;
        return this;
    }
    
    public boolean hasLevel( ) {
        return hasLevel;
    }
    
    public int getLevel( ) {
        return level;
    }
    
    public PushCommand setLevel( int level ) {
        hasLevel = true;
        this.level = level;
        return this;
    }
    
    public boolean hasStatus( ) {
        return hasStatus;
    }
    
    public int getStatus( ) {
        return status;
    }
    
    public PushCommand setStatus( int status ) {
        hasStatus = true;
        this.status = status;
        return this;
    }
    
    public boolean hasRetry( ) {
        return hasRetry;
    }
    
    public int getRetry( ) {
        return retry;
    }
    
    public PushCommand setRetry( int retry ) {
        hasRetry = true;
        this.retry = retry;
        return this;
    }
    
    public boolean hasRemark( ) {
        return hasRemark;
    }
    
    public String getRemark( ) {
        return remark;
    }
    
    public PushCommand setRemark( String remark ) {
        hasRemark = true;
        this.remark = remark;
        return this;
    }
    
    public boolean hasExpireTime( ) {
        return hasExpireTime;
    }
    
    public long getExpireTime( ) {
        return expireTime;
    }
    
    public PushCommand setExpireTime( long expireTime ) {
        hasExpireTime = true;
        this.expireTime = expireTime;
        return this;
    }
    
    public boolean hasDuration( ) {
        return hasDuration;
    }
    
    public long getDuration( ) {
        return duration;
    }
    
    public PushCommand setDuration( long duration ) {
        hasDuration = true;
        this.duration = duration;
        return this;
    }
    
    @Override
    public void writeTo( com.xiaomi.push.c output ) throws IOException {
        if ( hasCode( ) ) {
            output.t( 1, getCode( ) );
        }
        if ( hasTimestamp( ) ) {
            output.N( 2, getTimestamp( ) );
        }
        if ( hasName( ) ) {
            output.x( 3, getName( ) );
        }
        if ( hasContent( ) ) {
            output.x( 4, getContent( ) );
        }
        if ( hasToken( ) ) {
            output.x( 5, getToken( ) );
        }
        if ( hasPermissionKey( ) ) {
            output.x( 6, getPermissionKey( ) );
        }
        if ( hasExtra( ) ) {
            output.x( 7, getExtra( ) );
        }
        if ( hasLevel( ) ) {
            output.t( 8, getLevel( ) );
        }
        if ( hasStatus( ) ) {
            output.t( 9, getStatus( ) );
        }
        if ( hasRetry( ) ) {
            output.t( 10, getRetry( ) );
        }
        if ( hasRemark( ) ) {
            output.x( 11, getRemark( ) );
        }
        if ( hasExpireTime( ) ) {
            output.N( 12, getExpireTime( ) );
        }
        if ( hasDuration( ) ) {
            output.N( 13, getDuration( ) );
        }
    }
    
    @Override
    public int getSerializedSize( ) {
        int size = 0;
        if ( hasCode( ) ) {
            size += com.xiaomi.push.c.c( 1, getCode( ) );
        }
        if ( hasTimestamp( ) ) {
            size += com.xiaomi.push.c.I( 2, getTimestamp( ) );
        }
        if ( hasName( ) ) {
            size += com.xiaomi.push.c.g( 3, getName( ) );
        }
        if ( hasContent( ) ) {
            size += com.xiaomi.push.c.g( 4, getContent( ) );
        }
        if ( hasToken( ) ) {
            size += com.xiaomi.push.c.g( 5, getToken( ) );
        }
        if ( hasPermissionKey( ) ) {
            size += com.xiaomi.push.c.g( 6, getPermissionKey( ) );
        }
        if ( hasExtra( ) ) {
            size += com.xiaomi.push.c.g( 7, getExtra( ) );
        }
        if ( hasLevel( ) ) {
            size += com.xiaomi.push.c.c( 8, getLevel( ) );
        }
        if ( hasStatus( ) ) {
            size += com.xiaomi.push.c.c( 9, getStatus( ) );
        }
        if ( hasRetry( ) ) {
            size += com.xiaomi.push.c.c( 10, getRetry( ) );
        }
        if ( hasRemark( ) ) {
            size += com.xiaomi.push.c.g( 11, getRemark( ) );
        }
        if ( hasExpireTime( ) ) {
            size += com.xiaomi.push.c.I( 12, getExpireTime( ) );
        }
        if ( hasDuration( ) ) {
            size += com.xiaomi.push.c.I( 13, getDuration( ) );
        }
        cachedSize = size;
        return size;
    }
    
    @Override
    public int getCachedSize( ) {
        // Computes the size lazily on first use; after that it returns the stored value without
        // recomputing.
        if ( cachedSize < 0 ) {
            getSerializedSize( );
        }
        return cachedSize;
    }
    
    @Override
    public PushCommand mergeFrom( ProtoReader input ) {
        while (true) {
            int tag = input.readTag( );
            switch (tag) {
                // A tag of 0 marks the end of input, and the message is returned as merged so far.
                case 0:
                    return this;
                case 8: {
                    setCode( input.readInt( ) );
                    break;
                }
                case 16: {
                    setTimestamp( input.readLong( ) );
                    break;
                }
                case 26: {
                    setName( input.readString( ) );
                    break;
                }
                case 34: {
                    setContent( input.readString( ) );
                    break;
                }
                case 42: {
                    setToken( input.readString( ) );
                    break;
                }
                case 50: {
                    setPermissionKey( input.readString( ) );
                    break;
                }
                case 58: {
                    setExtra( input.readString( ) );
                    break;
                }
                case 64: {
                    setLevel( input.readInt( ) );
                    break;
                }
                case 72: {
                    setStatus( input.readInt( ) );
                    break;
                }
                case 80: {
                    setRetry( input.readInt( ) );
                    break;
                }
                case 90: {
                    setRemark( input.readString( ) );
                    break;
                }
                case 96: {
                    setExpireTime( input.readLong( ) );
                    break;
                }
                case 104: {
                    setDuration( input.readLong( ) );
                    break;
                }
                default: {
                    // An unknown tag is skipped when parseUnknownField accepts it and reading goes
                    // on. If it is not accepted, parsing stops and returns the fields read up to
                    // that point.
                    if ( parseUnknownField( input, tag ) ) {
                        break;
                    }
                    return this;
                }
            }
        }
    }
}

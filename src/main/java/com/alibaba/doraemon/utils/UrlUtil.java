/*
 * Static helpers that work on URL strings: add, read or replace query parameters, split a query
 * into a map, take the path suffix and map it to a MIME type, and classify a URL as http or https,
 * HTML, image, or JS/CSS. The suffix-to-MIME table is built once from MimeTypeEnum in the static
 * block. getMimeType, isImg and isRes all depend on getSuffix, and getSimpleParams hands its query
 * to getSimpleParamsFromQuery. Every method first offers the call to the Surgeon hook in
 * $surgeonFlag, passing the arguments.
 */
package com.alibaba.doraemon.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用的Url操作
 */
public class UrlUtil {
    // Hot-patch hook, set by the Surgeon runtime
    private static transient ISurgeon $surgeonFlag;

    public static final String   EQUAL_MARK   = "=";
    public static final String   AND_MARK     = "&";
    public static final String   ACHOR_MARK   = "#";
    public static final String   UNKNOWN_MARK = "?";
    /**
     * Keyed by suffix without the dot; if two MimeTypeEnum entries share a suffix, the later one
     * in values() overwrites the earlier.
     */
    private static Map<String, String> mimeTypes   = new HashMap<String, String>();

    static {
        for (MimeTypeEnum mte : MimeTypeEnum.values()) {
            mimeTypes.put(mte.getSuffix(), mte.getMimeType());
        }
    }

    /**
     * 添加一个参数到URL中 不存在该参数时才会添加 存在该参数直接返回原url
     *
     * @param url
     * @param paramName
     * @param paramValue
     * @return
     */
    public static String addParam(String url, String paramName, String paramValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-181481936")) {
            return (String) surgeon.surgeon$dispatch("-181481936", new Object[]{url, paramName, paramValue});
        }
        if (url == null || TextUtils.isEmpty(paramName)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String val = uri.getQueryParameter(paramName);
        // getQueryParameter returns null only when the name is absent, so "p?x=" with name x
        // yields an empty string and the url comes back unchanged.
        if (val != null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(paramName, paramValue);
        return builder.toString();
    }

    public static String getDesensitizationData(String url) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-797293651")) {
            return (String) surgeon.surgeon$dispatch("-797293651", new Object[]{url});
        }
        if (4 == Doraemon.getRunningMode() && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            return uri.getPath();
        }
        return url;
    }

    /**
     * 根据地址判断类型
     *
     * @param url
     * @return
     */
    public static String getMimeType(String url) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "456345166")) {
            return (String) surgeon.surgeon$dispatch("456345166", new Object[]{url});
        }
        String mt = "";
        String suffix = getSuffix(url);
        mt = mimeTypes.get(suffix);
        // An unknown suffix maps to "" rather than null, so isImg can call startsWith on the
        // result without a null check.
        if (mt == null) {
            mt = "";
        }
        return mt;
    }

    /**
     * 获取请求中的Url参数
     *
     * @param url
     * @return
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> getParamMap(String url) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1695991718")) {
            return (Map<String, String>) surgeon.surgeon$dispatch("1695991718", new Object[]{url});
        }
        // Empty input gives null, while a URL with no '?' gives an empty map.
        if (TextUtils.isEmpty(url))
            return null;
        Map<String, String> paramsMap = new HashMap<String, String>();
        int index = url.indexOf(UNKNOWN_MARK);
        if (index != -1) {
            // Everything after the first '?' up to the first '#' is split by hand and never
            // decoded; for example "p?a=1&b#f" gives {a:"1", b:""}.
            String params = url.substring(index + 1);
            if (params.contains(ACHOR_MARK))
                params = params
                        .substring(0, params.indexOf(ACHOR_MARK));
            String[] paramsArray = params.split(AND_MARK);
            for (String item : paramsArray) {
                // With "a=b=c" only "b" is stored, and a trailing "p?" yields the key "" with
                // value "".
                String[] itemParams = item.split(EQUAL_MARK);
                if (itemParams.length < 2) {
                    paramsMap.put(itemParams[0], "");
                } else {
                    paramsMap.put(itemParams[0], itemParams[1]);
                }
            }
        }
        return paramsMap;
    }

    /**
     * 获取Url中某个参数的值
     *
     * @param url
     * @param paramName
     * @return
     */
    public static String getParamVal(String url, String paramName) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-963497462")) {
            return (String) surgeon.surgeon$dispatch("-963497462", new Object[]{url, paramName});
        }
        if (url == null || paramName == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Unlike getParamMap, the value comes back decoded by Uri.
        return uri.getQueryParameter(paramName);
    }

    /**
     * 获取url中的所有参数<br>
     * xyz.example/1.html?a=1&b=2 --> {"a":"1","b":"2"}
     *
     * @param url
     * @return 返回HashMap，如果url为空，返回null
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, String> getSimpleParams(String url) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "143926635")) {
            return (HashMap<String, String>) surgeon.surgeon$dispatch("143926635", new Object[]{url});
        }
        if (TextUtils.isEmpty(url))
            return null;
        if (url.contains("?")) {
            int index = url.indexOf("?");
            // A URL starting with '?' or ending right after it is passed on unchanged, so "?a=1"
            // yields the key "?a"; a URL without '?' is treated as a bare query, so "a=1&b=2"
            // gives {a:"1", b:"2"}.
            if (index > 0 && url.length() > index + 1) {
                url = url.substring(index + 1);
            }
        }
        return getSimpleParamsFromQuery(url);
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, String> getSimpleParamsFromQuery(String query) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1190397723")) {
            return (HashMap<String, String>) surgeon.surgeon$dispatch("1190397723", new Object[]{query});
        }
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        String[] imageInfo = query.split("&");
        if (imageInfo != null && imageInfo.length > 0) {
            HashMap<String, String> ret = new HashMap<String, String>(imageInfo.length);
            for (String item : imageInfo) {
                // 以=分隔键值
                String[] pair = item.split("=");
                // Items without '=' or with an empty value are dropped, because "b=" splits into
                // one element; getParamMap would keep them as "".
                if (pair != null && pair.length >= 2) {
                    ret.put(pair[0], pair[1]);
                }
            }
            return ret;
        }
        return null;
    }

    /**
     * 获取Url后缀名
     *
     * @param url
     * @return
     */
    public static String getSuffix(String url) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-329479791")) {
            return (String) surgeon.surgeon$dispatch("-329479791", new Object[]{url});
        }
        if (TextUtils.isEmpty(url))
            return "";
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path != null) {
            // The last '.' anywhere in the path is used, so "/a.b/c" gives "b/c", and the query
            // and fragment are never part of the result.
            int index = path.lastIndexOf(".");
            if (index != -1)
                return path.substring(index + 1);
        }
        return "";
    }

    /**
     * 是否是普通的Url
     *
     * @param url
     * @return
     */
    public static boolean isCommonUrl(String url) {
        try {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1995275232")) {
                return (Boolean) surgeon.surgeon$dispatch("1995275232", new Object[]{url});
            }
            if (!TextUtils.isEmpty(url)
                    && (com.alibaba.wireless.security.aopsdk.replace.java.lang.String.toLowerCase(url).startsWith("http://")
                    || com.alibaba.wireless.security.aopsdk.replace.java.lang.String.toLowerCase(url).startsWith(
                    "https://")))
                return true;
            return false;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw only satisfies the compiler, and the
            // original Throwable, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 是否是html页面
     *
     * @param url
     * @return
     */
    public static boolean isHtml(String url) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-432757833")) {
            return (Boolean) surgeon.surgeon$dispatch("-432757833", new Object[]{url});
        }
        if (TextUtils.isEmpty(url) || url.contains("??"))
            return false;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null)
            return false;
        if (path.endsWith("." + MimeTypeEnum.HTM.getSuffix())
                || path.endsWith("." + MimeTypeEnum.HTML.getSuffix()) || TextUtils.isEmpty(path) || "/".equals(path)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是图片
     *
     * @param url
     * @return
     */
    public static boolean isImg(String url) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "7349697")) {
            return (Boolean) surgeon.surgeon$dispatch("7349697", new Object[]{url});
        }
        return getMimeType(url).startsWith("image");
    }

    /**
     * 是否是资源
     *
     * @param url
     * @return
     */
    public static boolean isRes(String url) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-650764028")) {
            return (Boolean) surgeon.surgeon$dispatch("-650764028", new Object[]{url});
        }
        String suffix = getSuffix(url);
        // The comparison is exact and case-sensitive, so a URL ending in ".JS" is not treated as a
        // resource.
        if (MimeTypeEnum.JS.getSuffix().equals(suffix) || MimeTypeEnum.CSS.getSuffix().equals(suffix))
            return true;
        return false;
    }

    /**
     * 替换Url的参数值
     *
     * @param url
     * @param paramName
     * @param paramValue
     * @return
     */
    public static String replaceParamValue(String url, String paramName, String paramValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1700428974")) {
            return (String) surgeon.surgeon$dispatch("1700428974", new Object[]{url, paramName, paramValue});
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName) || TextUtils.isEmpty(paramValue))
            return url;
        // The lookbehind allows a match only at the start of the string or right after '?' or '&',
        // so for name a, "p?a=1&ba=2" becomes "p?a=9&ba=2" with value 9; Pattern.quote keeps
        // special characters in the name literal, and the URL is left as is when the parameter is
        // absent.
        String regex = StringUtils.getAppendString("(?<![^?&])(", Pattern.quote(paramName), "=[^&]*)");
        // quoteReplacement stops '$' or '\' in the name or value from being read as group
        // references, and every matching occurrence is replaced.
        return url.replaceAll(regex, Matcher.quoteReplacement(paramName + EQUAL_MARK + paramValue));
    }

    /**
     * 原样抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked at run time, so the Throwable passes
        // through as is while the declared throws T keeps the compiler from requiring it to be
        // caught.
        throw (T) thrown;
    }

}

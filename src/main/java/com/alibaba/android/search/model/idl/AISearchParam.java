package com.alibaba.android.search.model.idl;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI search options a card passes to its page: which knowledge and which sources to search,
 * and whether to think deeply.
 */
public class AISearchParam {
    public List<String> knowledgeRange = new ArrayList<>();
    public List<String> searchRange = new ArrayList<>();
    public boolean deepThinking;
}

package unnamed;

import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.ArrayList;
import java.util.List;

/** A description manager that has no plugins. */
public class GroupDescriptionManager extends DescriptionManager {
    @Override
    public List<LifecycleListener> getPlugins(SubDomain subDomain) {
        return new ArrayList<>();
    }
}

package unnamed;

import com.alibaba.android.dingtalk.classroom.base.ClassroomInterface;

/** Finds the classroom module's implementation: the one registered in the plugin registry, if any. */
public final class ClassroomInterfaceLoader {
    private ClassroomInterfaceLoader() {
    }

    public static ClassroomInterface load() {
        ClassroomInterface impl = ModuleManager.getInstance().getInterface(ClassroomInterface.class);
        return impl != null && impl.getClass() != ClassroomInterface.class ? impl : null;
    }
}

package com.huawei.agconnect.api.component;

import java.util.List;

/**
 * Supplies a library's components. The app names each registrar class in its manifest as an
 * application meta-data entry whose value is this interface's name.
 */
public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}

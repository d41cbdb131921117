// Stand-in with no modules.
package com.github.xinthink.rnmk;

public class ReactMaterialKitPackage extends com.facebook.react.shell.MainReactPackage {
}

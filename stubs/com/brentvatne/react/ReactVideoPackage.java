// Stand-in with no modules.
package com.brentvatne.react;

public class ReactVideoPackage extends com.facebook.react.shell.MainReactPackage {
}

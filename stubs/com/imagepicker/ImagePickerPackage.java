// Stand-in with no modules.
package com.imagepicker;

public class ImagePickerPackage extends com.facebook.react.shell.MainReactPackage {
}

package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 表示参数默认不可以为空，可以搭配 @Nullable 使用。
 * */
@ParametersAreNonnullByDefault
public interface NonNullParameters {
}

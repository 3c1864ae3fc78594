/*
 * States an ad config can hold; every AdConfig starts at IDLE.
 */
package ads;

public enum AdStatus
{
    /* 初始状态 */
    IDLE,
    /* 成功 */
    SUCCESS,
    /* 失败 */
    FAILED
}

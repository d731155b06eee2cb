/*
 * Turns integer error codes into fixed Chinese message strings, and can also wrap a code together
 * with its message as JSON text. getErrorMessage does the lookup with one switch. buildErrorJson
 * calls it and puts the code and the looked-up message into a new JSONObject, so the two always
 * belong together. Neither method keeps any state, so they can be called in any order and as often
 * as needed.
 */
package com.altemex.errormsg;

import com.altemex.common.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps SDK error codes to human-readable (Chinese) messages.
 */
public class ErrorMessages {

    /**
     * Looks up the exact int value and returns a constant string. It never returns null: any code
     * without a case, including unlisted positive values, falls to the default generic message.
     * Several different codes return identical text. For example, -91825 and -91005 both give the
     * decoding-error string, and -91741 and -91721 share one message. So the message alone cannot
     * tell you which code produced it, and callers that need the code must keep it themselves.
     */
    public static String getErrorMessage(int errCode) {
        // Every case either returns at once or falls through empty labels into a return, so the
        // order of cases does not change any result. A new code can go anywhere in the switch, but
        // its value must not already appear as a label, or the switch will not compile.
        switch (errCode) {
            // Cases are mostly arranged in descending bands by prefix, and each band's messages
            // share a topic. Here -918xx covers text input and NLU results, -917xx sessions,
            // tokens and HTTP-style server replies, -911xx parameters and formats, and
            // -910xx/-900xx networking.
            case -91833:
                return "用户传入的文本为空";
            case -91832:
                return "用户传入不支持的文本格式";
            case -91831:
                return "解码器与语音编码不匹配";
            case -91830:
                return "文本长度超过最大文本长度";
            case -91826:
                return "不支持的领域错误";
            case -91825:
                return "解码错误";
            case -91824:
                return "appKey和userId为空";
            case -91823:
                return "请求的语音文件超过最大语音文件长度";
            case -91822:
                return "不支持的压缩格式";
            case -91821:
                return "不支持的编码率";
            case -91820:
                return "不支持远讲错误";
            case -91819:
                return "未知错误";
            case -91818:
                return "服务参数错误";
            case -91817:
                return "不支持的命令";
            case -91816:
                return "不支持的服务";
            case -91815:
                return "资源分配错误";
            case -91814:
                return "请求超时";
            case -91813:
                return "资源状态错误";
            case -91812:
                return "引擎返回错误";
            case -91811:
                return "服务资源不足";
            case -91808:
                return "trafficParameter设置错误";
            case -91807:
                return "后处理错误";
            case -91806:
                return "nlu资源初始化错误";
            case -91805:
                return "trafficParameter错误";
            case -91804:
                return "nlu处理过程中出现错误";
            case -91802:
                return "nlu参数解析错误";
            case -91801:
                return "nlu返回结果为空";
            case -91800:
                return "nlu返回格式错误";
            case -91746:
                return "找不到此sessionID";
            case -91745:
                return "激活功能出错";
            case -91744:
                return "AppKey错误";
            case -91743:
                return "核心服务连接错误";
            case -91742:
                return "找不到请求的服务器";
            case -91741:
                return "没有基础服务可以连接";
            case -91740:
                return "组合服务全部返回错误";
            case -91739:
                return "服务器内部异常";
            case -91738:
                return "服务器已经超时，客户端两次请求间隔太长";
            case -91737:
                return "产生token错误";
            case -91736:
                return "参数错误";
            case -91735:
                return "请求太过频繁";
            case -91734:
                return "没有该服务";
            case -91733:
                return "请求无sessionID";
            case -91732:
                return "找不到核心服务";
            case -91731:
                return "Token验证错误";
            case -91730:
                return "未带sessionID错误";
            case -91727:
                return "验证错误";
            case -91726:
                return "不支持的请求命令";
            case -91725:
                return "HTTP版本不受支持";
            case -91724:
                return "本次请求信息丢失";
            case -91723:
                return "服务连接错误";
            case -91722:
                return "未携带关键信息";
            case -91721:
                return "没有基础服务可以连接";
            case -91720:
                return "服务器内部错误";
            case -91704:
                return "服务器找不到给定的资源";
            case -91703:
                return "禁止";
            case -91702:
                return "需要付款";
            case -91701:
                return "未授权";
            case -91700:
                return "错误请求";
            case -91158:
                return "没有设置secret";
            case -91157:
                return "输入数据非法";
            case -91156:
                return "传输pcm过程中失败";
            case -91155:
                return "请求时间过长";
            case -91154:
                return "服务器签名验证错误";
            case -91153:
                return "设置加密版本号错误";
            case -91152:
                return "参数设置错误";
            case -91151:
                return "参数设置 ID 错误";
            case -91138:
                return "句柄错误";
            case -91137:
                return "IP 地址设置错误";
            case -91136:
                return "解码格式不支持";
            case -91135:
                return "语音格式不支持";
            case -91134:
                return "获取信息错误";
            case -91133:
                return "服务设置错误";
            case -91132:
                return "文本文件过长";
            case -91131:
                return "文本文件为空";
            // Empty labels fall through to one shared return. For example, -91004 matches here,
            // runs through to the "网络错误" return, and gives the general network-error text. In the
            // same -910xx band, -91007, -91005, -91003 and -91002 are listed separately below and
            // get their own, more specific messages.
            case -91010:
            case -91009:
            case -91008:
            case -91006:
            case -91004:
            case -91001:
            case -91000:
                return "网络错误";
            case -91007:
                return "联网失败";
            case -91005:
                return "解码错误";
            case -91003:
                return "网络超时";
            case -91002:
                return "设备无网络，联网失败";
            // Eleven of the -900xx codes share the general network-error text through
            // fall-through. -90010 is left out of this group on purpose, so it gets the
            // network-timeout message instead. The same timeout text is also returned for -91003
            // and -62002.
            case -90013:
            case -90012:
            case -90011:
            case -90009:
            case -90008:
            case -90007:
            case -90006:
            case -90005:
            case -90004:
            case -90003:
            case -90002:
            case -90001:
                return "网络错误";
            case -90010:
                return "网络超时";
            // The -733xx band reports offline and online speech synthesis and playback states.
            // Several of these messages tell the caller to run init first or to wait for synthesis
            // or a voice switch to finish.
            case -73312:
                return "离线tts正在执行切换发音人，请稍后再试";
            case -73311:
                return "离线tts获取引擎信息错误，请先执行init并设置本地模式！";
            case -73310:
                return "离线tts切换发音人模型错误";
            case -73309:
                return "离线tts引擎正在执行合成，请稍等再试";
            case -73308:
                return "离线tts引擎未初始化，请确认执行init并接收init回调！";
            case -73307:
                return "播放异常错误";
            case -73306:
                return "播放线程打开audioSource出错";
            case -73305:
                return "在线合成初始化错误";
            case -73304:
                return "离线合成设置文成出错";
            case -73303:
                return "合成文本不可用";
            case -73302:
                return "模型加载失败！";
            case -73301:
                return "模型生成失败！";
            case -71003:
                return "语义理解: 其他错误";
            case -71002:
                return "语义理解: 语义请求结果为空";
            case -71001:
                return "语义理解: 语义服务访问异常";
            // From here down the bands cover device and token checks, activation, uploading online
            // wake words, offline compiling, engine status, recognition setup, and uploads of
            // scene and personalised data.
            case -69002:
                return "设备DeviceSn长度超出限制(最多24个字符)";
            case -69001:
                return "token校验失败";
            case -67005:
                return "激活失败：超过了最大激活频率";
            case -67004:
                return "激活失败：没有激活权限";
            case -67003:
                return "激活失败：签名错误,设备appkey和secret不匹配";
            case -65808:
                return "上传在线oneshot唤醒词错误：无新增词，不需要处理";
            case -65807:
                return "上传在线oneshot唤醒词错误：参数错误";
            case -65806:
                return "上传在线oneshot唤醒词错误：新增加的唤醒词在已经生效的词列表中";
            case -65805:
                return "上传在线oneshot唤醒词错误：唤醒词不一致：客户端上传的生效唤醒词和服务器端保存的不一致";
            case -65804:
                return "上传在线oneshot唤醒词错误：IO读取失败";
            case -65803:
                return "上传在线oneshot唤醒词错误：编解码失败";
            case -65802:
                return "上传在线oneshot唤醒词错误：没有唤醒词";
            case -65801:
                return "上传在线oneshot唤醒词错误：超过唤醒词上限值";
            case -65800:
                return "上传在线oneshot唤醒词错误：含有非法字符";
            case -64002:
                return "离线编译引擎未初始化";
            case -64001:
                return "程序初始化异常，请尝试重新调用init";
            case -63612:
                return "引擎使用错误";
            case -63611:
                return "引擎模型ID错误";
            case -63609:
                return "引擎OPS错误";
            case -63608:
                return "引擎授权错误";
            case -63607:
                return "引擎VAD超时";
            case -63606:
                return "引擎超时";
            case -63605:
                return "引擎没有运行";
            case -63604:
                return "引擎内存申请错误";
            case -63603:
                return "引擎PCM压缩错误";
            case -63602:
                return "引擎通讯错误";
            case -63601:
                return "引擎致命错误";
            case -63544:
                return "4mic录音错误";
            case -63543:
                return "激活失败";
            case -63542:
                return "语言识别服务地址设置失败";
            case -63533:
                return "appkey校验失败";
            case -63532:
                return "开始识别异常";
            case -63531:
                return "引擎初始化异常";
            case -63506:
                return "离线引擎加载模型失败";
            case -63505:
                return "离线引擎Ext编译加载模型失败";
            case -63504:
                return "离线识别模型编译失败";
            case -63503:
                return "离线引擎没有初始化,不能编译用户数据";
            case -63502:
                return "离线引擎没有初始化";
            case -63501:
                return "离线引擎初始化错误";
            case -63407:
                return "上传在线oneshot唤醒词错误：含有null或空字符串";
            case -63406:
                return "上传在线oneshot唤醒词失败";
            case -63405:
                return "上传在线oneshot唤醒词错误：编码失败";
            case -63404:
                return "上传在线oneshot唤醒词错误：服务器拒绝";
            case -63403:
                return "上传在线oneshot唤醒词错误：网络错误";
            case -63402:
                return "上传在线oneshot唤醒词错误：超过唤醒词上限值";
            case -63401:
                return "上传在线oneshot唤醒词错误：含有非法字符";
            case -63026:
                return "上传场景数据无效的SDK版本号";
            case -63025:
                return "上传场景数据上传的数据体积异常";
            case -63024:
                return "上传场景数据未知异常";
            case -63023:
                return "上传场景数据上传的数据流异常";
            case -63022:
                return "上传场景数据无效的AppKey";
            case -63021:
                return "上传场景数据:常见错误";
            case -63020:
                return "上传场景数据:编码失败";
            case -63019:
                return "上传场景数据:上传过于频繁";
            case -63013:
                return "上传场景数据:不能为空";
            case -63012:
                return "上传场景数据:网络连接失败";
            case -63011:
                return "上传场景数据:服务器拒绝";
            case -63010:
                return "上传个性化数据:编码失败";
            case -63009:
                return "上传个性化数据:上传过于频繁";
            case -63003:
                return "上传个性化数据:不能为空";
            case -63002:
                return "上传个性化数据:网络连接失败";
            case -63001:
                return "上传个性化数据:服务器拒绝";
            case -62002:
                return "网络超时";
            case -62001:
                return "识别异常";
            case -61002:
                return "录音异常";
            case -61001:
                return "启动录音失败";
            case -30004:
                return "非法参数错误";
            case -30003:
                return "数据压缩错误";
            case -30002:
                return "说话时间超出限制";
            // The 400 and 501–504 codes are positive but still map to failure messages about
            // voiceprint registration and checking. Only the exact value 0 maps to the success
            // text, so the sign of a code does not tell success from failure.
            case 501:
                return "声纹注册或验证异常";
            case 502:
                return "重复用户名或者声纹持久化异常";
            case 503:
                return "无法提取声纹特征（声音超级短，或空白语音）";
            case 504:
                return "VPR语音太短错误(最短注册5s,匹配2s)";
            // These cases come after the positive ones and are out of numeric order with the bands
            // above. Because each label is unique and returns immediately, where they sit has no
            // effect on the lookup.
            case -91707:
                return "代理认证请求";
            case -91141:
                return "Token产生错误";
            case -90020:
                return "网络错误";
            case -68001:
                return "没有READ_PHONE_STATE权限";
            case -63551:
                return "语义结果为空异常";
            case -63540:
                return "离线唤醒模型编译失败";
            case -63017:
                return "上传场景数据:内容太多";
            case -63007:
                return "上传个性化数据:内容太多";
            case -50001:
                return "正在重置模型，请勿重复调用";
            // Zero is the only code mapped to a success message. So buildErrorJson(0) gives a JSON
            // whose errorMsg reports success rather than an error.
            case 0:
                return "操作成功";
            case 400:
                return "VPR客户端参数错误";
            // This catches every value not listed above, including any newly added code that has
            // no case yet. That code then shows the generic "其他异常" text instead of failing.
            default:
                return "其他异常";
        }
    }

    /**
     * Builds a JSON text with two keys: "errorCode" holds the int as given, and "errorMsg" holds
     * whatever getErrorMessage returns for it. For example, -63533 gives an object with errorCode
     * -63533 and the appkey-check-failed message. An unknown code such as 12345 still gives a full
     * object carrying the generic default message. JSONObject does not promise key order in its
     * output, so readers should look values up by key, not by position.
     */
    public static String buildErrorJson(int errCode) {
        JSONObject json = new JSONObject();
        // The try is needed because JSONObject.put declares the checked JSONException. The code is
        // put before the message, so if only the second put fails, the result still holds
        // errorCode.
        try {
            json.put("errorCode", errCode);
            json.put("errorMsg", getErrorMessage(errCode));
        } catch (JSONException e) {
            // On failure the stack trace goes to standard error and a fixed log line is written
            // under the "ErrorCode" tag. The logged text does not include the code value.
            // Execution then carries on and serializes whatever was already added, so callers get
            // a possibly incomplete object rather than an exception.
            e.printStackTrace();
            LogUtil.log("ErrorCode", "errorCode Not Define.");
        }
        // A string is returned on every path. At worst it is the serialization of an empty object,
        // if the first put failed.
        return json.toString();
    }
}

package com.melravel.libs.ui.navigation.guard

import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.StackNavigator
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.navigate
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.replaceAll
import com.melravel.libs.ui.navigation.base.TcComponent
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * "Push/Pop 중심"의 컴포넌트입니다.
 *
 * 백스택의 기록이 중요합니다.
 * - [bringToFront]: 백스택에 같은 config가 있는 경우, 재사용.
 * - [replaceAll]: 백스택의 기록을 모두 제거.
 * - [push]: 백스택의 기록을 유지하며, 다른 페이지로 이동.
 *
 * Guard 기반으로 동작합니다.
 * 이동할 대상은 [TcGuardConfig.guardResolver]의 결과로 결정되며, 결과가 null이면 이동하지 않습니다.
 *
 * @param Config [TcGuardConfig] 또는 이를 상속받은 타입 (Stack, Tab, Modal, Sheet, Drawer 중 하나)
 */
abstract class TcGuardComponent<Config : TcGuardConfig>(
    configure: TcGuardComponentConfigBuilder.() -> Unit = {},
) : TcComponent {

    protected val stackNavigation by lazy { StackNavigation<TcGuardConfig.Stack>() }

    /** Tab 전용 StackNavigation. */
    protected val tabNavigation by lazy { StackNavigation<TcGuardConfig.Tab>() }


    // Unlike the other navigations, this one is public, so modals can also be driven from outside
    // the component.
    val modalNavigation by lazy { SlotNavigation<TcGuardConfig.Modal>() }
    protected val sheetNavigation by lazy  { SlotNavigation<TcGuardConfig.Sheet>() }
    protected val drawerNavigation by lazy  { SlotNavigation<TcGuardConfig.Drawer>() }


    private val stackClass: KClass<out TcGuardConfig.Stack>?
    private val tabClass: KClass<out TcGuardConfig.Tab>?
    private val modalClass: KClass<out TcGuardConfig.Modal>?
    private val sheetClass: KClass<out TcGuardConfig.Sheet>?
    private val drawerClass: KClass<out TcGuardConfig.Drawer>?

    init {
        // The builder runs once, here. The classes are fixed for the component's life, and a null
        // class means that kind of config is never routed.
        val builder = TcGuardComponentConfigBuilder()
        builder.configure()
        stackClass = builder.stackClass
        tabClass = builder.tabClass
        modalClass = builder.modalClass
        sheetClass = builder.sheetClass
        drawerClass = builder.drawerClass
    }

    /**
     * Stack 화면의 기본 슬롯 키.
     * 우선순위: builder에서 설정된 stackClass의 qualifiedName → 기본값 "stack"
     */
    val stackSlotKey: String
        get() = stackClass?.qualifiedName ?: DEFAULT_STACK_SLOT_KEY

    /**
     * Tab 화면의 기본 슬롯 키.
     * 우선순위: builder에서 설정된 tabClass의 qualifiedName → 기본값 "tab"
     */
    val tabSlotKey: String
        get() = tabClass?.qualifiedName ?: DEFAULT_TAB_SLOT_KEY

    /**
     * Modal 화면의 기본 슬롯 키.
     * 우선순위: builder에서 설정된 modalClass의 qualifiedName → 기본값 "modal"
     */
    val modalSlotKey: String
        get() = modalClass?.qualifiedName ?: DEFAULT_MODAL_SLOT_KEY

    /**
     * Sheet 화면의 기본 슬롯 키
     */
    val sheetSlotKey: String
        get() = sheetClass?.qualifiedName ?: DEFAULT_SHEET_SLOT_KEY

    /**
     * Drawer 화면의 기본 슬롯 키
     */
    val drawerSlotKey: String
        get() = drawerClass?.qualifiedName ?: DEFAULT_DRAWER_SLOT_KEY

    companion object {
        /** guardResolver에 넘기는 기본 최대 깊이 */
        private const val STACK_NAVIGATION_HISTORY_LIMIT = 10

        /**
         * Used only when no class is set or its qualifiedName is null, as it is for anonymous or
         * local classes.
         */
        private const val DEFAULT_STACK_SLOT_KEY = "stack"
        private const val DEFAULT_TAB_SLOT_KEY = "tab"
        private const val DEFAULT_MODAL_SLOT_KEY = "modal"
        private const val DEFAULT_SHEET_SLOT_KEY = "sheet"
        private const val DEFAULT_DRAWER_SLOT_KEY = "drawer"
    }


    /**
     * Stack/Tab config가 이미 백스택에 있다면 맨 위로 옮기고, 없다면 새로 추가합니다.
     * Modal/Sheet/Drawer config는 해당 슬롯에 활성화합니다.
     */
    suspend fun bringToFront(
        config: Config,
        deepLink: String? = null,
        maxDepth: Int = STACK_NAVIGATION_HISTORY_LIMIT,
    ) {
        // The resolver can return a different config than the one passed in, and null cancels the
        // move. It runs before the switch to Main, so it runs on the caller's dispatcher.
        val stackConfig = config.guardResolver(deepLink, maxDepth) ?: return
        // Decompose navigators are driven from the main thread, so every change below happens
        // inside Main.
        withContext(Dispatchers.Main) {
            // The first class that matches wins, so the order Stack, Tab, Modal, Sheet, Drawer
            // matters when one class extends another. A result that matches no class set in the
            // builder leaves navigation unchanged.
            if(stackClass?.isInstance(stackConfig) == true) {
                // Stack config를 추가
                stackNavigation.bringToFront(stackConfig as TcGuardConfig.Stack)
            } else if(tabClass?.isInstance(stackConfig) == true) {
                // Tab config를 추가 (Tab 전용 StackNavigation 사용)
                tabNavigation.bringToFront(stackConfig as TcGuardConfig.Tab)
            } else if(modalClass?.isInstance(stackConfig) == true) {
                // Modal config를 활성화
                modalNavigation.activate(stackConfig as TcGuardConfig.Modal)
            } else if(sheetClass?.isInstance(stackConfig) == true) {
                // Sheet config를 활성화
                sheetNavigation.activate(stackConfig as TcGuardConfig.Sheet)
            } else if(drawerClass?.isInstance(stackConfig) == true) {
                // Drawer config를 활성화
                drawerNavigation.activate(stackConfig as TcGuardConfig.Drawer)
            }
    }
    }

    /**
     * 백 스택의 모든 기록을 제거한 이후에 [config]를 등록합니다.
     * Modal/Sheet/Drawer config는 해당 슬롯에 활성화합니다.
     * */
    suspend fun replaceAll(
        config: Config,
        deepLink: String? = null,
        maxDepth: Int = STACK_NAVIGATION_HISTORY_LIMIT,
    ) {
        val stackConfig = config.guardResolver(deepLink, maxDepth) ?: return
        withContext(Dispatchers.Main) {
            // Only Stack, Modal, Sheet and Drawer results are routed here. Any other result,
            // including a Tab, leaves navigation unchanged.
            if(stackClass?.isInstance(stackConfig) == true) {
                // Stack config로 전체 교체
                stackNavigation.replaceAll(stackConfig as TcGuardConfig.Stack)
            } else if(modalClass?.isInstance(stackConfig) == true) {
                // Modal config를 활성화
                modalNavigation.activate(stackConfig as TcGuardConfig.Modal)
            } else if(sheetClass?.isInstance(stackConfig) == true) {
                // Sheet config를 활성화
                sheetNavigation.activate(stackConfig as TcGuardConfig.Sheet)
            } else if(drawerClass?.isInstance(stackConfig) == true) {
                // Drawer config를 활성화
                drawerNavigation.activate(stackConfig as TcGuardConfig.Drawer)
            }
        }
    }

    /**
     * [config]를 백스택에 추가합니다. 즉, 백 스택의 기록을 유지하며 다음 destination을 추가하는 것입니다.
     * 단순 push는 Stack navigation으로 처리합니다.
     * */
    suspend fun push(
        config: Config,
        deepLink: String? = null,
        maxDepth: Int = STACK_NAVIGATION_HISTORY_LIMIT,
    ) {
        val stackConfig = config.guardResolver(deepLink, maxDepth) ?: return
        withContext(Dispatchers.Main) {
            // Same routing as replaceAll: only Stack, Modal, Sheet and Drawer results move
            // anything.
            when {
                stackClass?.isInstance(stackConfig) == true -> {
                    stackNavigation.push(stackConfig as TcGuardConfig.Stack)
                }
                modalClass?.isInstance(stackConfig) == true -> {
                    modalNavigation.activate(stackConfig as TcGuardConfig.Modal)
                }

                sheetClass?.isInstance(stackConfig) == true -> {
                    sheetNavigation.activate(stackConfig as TcGuardConfig.Sheet)
                }

                drawerClass?.isInstance(stackConfig) == true -> {
                    drawerNavigation.activate(stackConfig as TcGuardConfig.Drawer)
                }
            }
        }
    }

    /**
     * 백스택 맨 위에 [configuration]을 추가합니다.
     * [onComplete]에는 스택이 늘어났는지 여부가 전달됩니다.
     * */
    private inline fun StackNavigator<TcGuardConfig.Stack>.push(
        configuration: TcGuardConfig.Stack,
        crossinline onComplete: (Boolean) -> Unit = {},
    ) {
        // Always appends, even if an equal config is already in the stack. onComplete gets true
        // when the size grew, for example 3 to 4.
        this.navigate(
            transformer = { stack -> stack + configuration },
            onComplete = { newStack, oldStack -> onComplete(newStack.size > oldStack.size) }
        )
    }

    /**
     * Simple method to pop the back stack instance of nav host component
     * (단순 Pop을 구현)
     * */
    suspend fun pop(callBack: suspend (Boolean) -> Unit = {}) = withContext(Dispatchers.Main) {
        // Decompose's pop reports false when the stack has only one entry. The suspend callback is
        // launched in this withContext scope because onComplete is not suspending.
        stackNavigation?.pop { isSuccess ->
            launch { callBack(isSuccess) }
        }
    }

    /**
     * 특정 스택 엔트리만 백 스택에서 제거합니다.
     *
     * - [TcGuardConfig.Stack.uniqueKey]를 기반으로 엔트리 식별 (config 내용이 유사해도 개별 식별 가능)
     * - 제거 후 스택이 비게 되면 스택을 그대로 유지합니다.
     *
     * @param uniqueKey 제거할 스택 엔트리의 [TcGuardConfig.Stack.uniqueKey]
     */
    suspend fun removeStackEntry(uniqueKey: String) {
        withContext(Dispatchers.Main) {
            stackNavigation.navigate { stack ->
                val newStack = stack.filter { it.uniqueKey != uniqueKey }
                // A Decompose child stack must never be empty. If every entry has this key, for
                // example [A(k1)] with k1, the old stack is kept.
                if(newStack.isNotEmpty()) newStack else stack
            }
        }
    }

    /**
     * 특정 목적지까지 백 스택을 이동합니다.
     *
     * [TcFixedBackStackConfig]의 동작을 따릅니다.
     *
     * @param config 목표 목적지 설정
     * @param callBack 이동 완료 후 호출되는 콜백
     */
    protected suspend fun backTo(config: TcFixedBackStackConfig, callBack: suspend (Boolean) -> Unit = {}) = withContext(Dispatchers.Main) {
        // indexOfLast picks the topmost match. For [A, B, A, C] with target A, index 2 keeps [A,
        // B, A]. With no match, the stack is rebuilt from buildFixedBackStack(stack).
        stackNavigation.navigate(
            transformer = { stack ->
                val index = stack.indexOfLast { child ->
                    config.matchesFixedBackDestination(child)
                }

                if(index >= 0) {
                    // 찾음: 해당 인덱스까지만 남기고 이후는 제거
                    stack.take(index + 1)
                } else {
                    // 못 찾음: 고정 백스택을 새로 구성
                    config.buildFixedBackStack(stack)
                }
            },
            onComplete = { newStack, oldStack ->
                launch {
                    // Lists that are equal mean nothing changed, for example when the target is
                    // already on top, so the callback gets false.
                    callBack(newStack != oldStack)
                }
            }
        )
    }

    /**
     * 백스택의 루트까지 이동합니다.
     */
    protected suspend fun popToRoot() = withContext(Dispatchers.Main) {
        // first() relies on the child stack never being empty. A stack with one entry stays as it
        // is.
        stackNavigation.navigate(
            transformer = { stack ->
                // 첫 번째 항목(루트)만 남기고 모두 제거
                listOf(stack.first())
            }
        )
    }

}

/*
 * Dagger component that fills the @Inject members of the app's main activities and fragments. Its
 * graph combines bindings from MainModule with those exposed by the ActivityComponent it depends
 * on, and objects bound under PreComponentScope are created once per component instance. A screen
 * builds the component with its ActivityComponent, then calls the inject overload for its own type
 * before using any injected field.
 */
package com.velvabex.alphalink.injection.component

import cn.teltenor.common.injection.component.ActivityComponent
import cn.teltenor.common.injection.scope.PreComponentScope

import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.ui.activity.AuthoritativeRankingActivity
import com.velvabex.alphalink.ui.activity.ChatActivity
import com.velvabex.alphalink.ui.activity.CutActivity
import com.velvabex.alphalink.ui.activity.DetailCompanyActivity
import com.velvabex.alphalink.ui.activity.DetailJobActivity
import com.velvabex.alphalink.ui.activity.FeedBackActivity
import com.velvabex.alphalink.ui.activity.FriendAcceptActivity
import com.velvabex.alphalink.ui.activity.GoodFriendActivity
import com.velvabex.alphalink.ui.activity.HomeDetailActivity
import com.velvabex.alphalink.ui.activity.JobOtherActivity
import com.velvabex.alphalink.ui.activity.LabelActivity
import com.velvabex.alphalink.ui.activity.MainActivity
import com.velvabex.alphalink.ui.activity.MobileChangeActivity
import com.velvabex.alphalink.ui.activity.MyCompangActivity
import com.velvabex.alphalink.ui.activity.MyResumeActivty
import com.velvabex.alphalink.ui.activity.NickNameActivity
import com.velvabex.alphalink.ui.activity.PersonalDataActivity
import com.velvabex.alphalink.ui.activity.PwdChangeActivity
import com.velvabex.alphalink.ui.activity.ReleaseActivity
import com.velvabex.alphalink.ui.activity.ReplyActivity
import com.velvabex.alphalink.ui.activity.ReplyDetailActivity
import com.velvabex.alphalink.ui.activity.ReplyMessageActivity
import com.velvabex.alphalink.ui.activity.ResumeActivity
import com.velvabex.alphalink.ui.activity.ResumeDetailActivity
import com.velvabex.alphalink.ui.activity.SchoolAddActivity
import com.velvabex.alphalink.ui.activity.SchoolAddListActivity
import com.velvabex.alphalink.ui.activity.SchoolAuthActivity
import com.velvabex.alphalink.ui.activity.SchoolAuthByArtificialActivity
import com.velvabex.alphalink.ui.activity.SchoolFriendActivity
import com.velvabex.alphalink.ui.activity.SchoolListActivity
import com.velvabex.alphalink.ui.activity.SearchMainActivity
import com.velvabex.alphalink.ui.activity.SeePicActivity
import com.velvabex.alphalink.ui.activity.SelectMajorActivity
import com.velvabex.alphalink.ui.activity.SettingActivity
import com.velvabex.alphalink.ui.activity.SignActivity
import com.velvabex.alphalink.ui.activity.SplashActivity
import com.velvabex.alphalink.ui.activity.SportMessageActivity
import com.velvabex.alphalink.ui.activity.SystemMessageActivity
import com.velvabex.alphalink.ui.activity.TagEduActivity
import com.velvabex.alphalink.ui.activity.TagEduDetailActivity
import com.velvabex.alphalink.ui.activity.TagTopicActivity
import com.velvabex.alphalink.ui.activity.TagTopicDetailActivity
import com.velvabex.alphalink.ui.activity.TagUserActivity
import com.velvabex.alphalink.ui.activity.UserInfoActivity
import com.velvabex.alphalink.ui.activity.WebActivity
import com.velvabex.alphalink.ui.fragment.CollectionDocFragment
import com.velvabex.alphalink.ui.fragment.CompanyFragment
import com.velvabex.alphalink.ui.fragment.DynamicFragment
import com.velvabex.alphalink.ui.fragment.EduFragment
import com.velvabex.alphalink.ui.fragment.FindFragment
import com.velvabex.alphalink.ui.fragment.FollowEduFragment
import com.velvabex.alphalink.ui.fragment.FollowTopicFragment
import com.velvabex.alphalink.ui.fragment.FollowUserFragment
import com.velvabex.alphalink.ui.fragment.InfoFragment
import com.velvabex.alphalink.ui.fragment.InfosFragment
import com.velvabex.alphalink.ui.fragment.JobFragment
import com.velvabex.alphalink.ui.fragment.MineFragment
import com.velvabex.alphalink.ui.fragment.NewsFragment
import com.velvabex.alphalink.ui.fragment.ResumeFragment
import com.velvabex.alphalink.ui.fragment.UserFragment
import com.velvabex.alphalink.ui.fragment.WorkFragment

import dagger.Component

/**
 * Because ActivityComponent is a dependency rather than a parent, only the types it exposes
 * through provision methods are visible here, and the generated builder needs an ActivityComponent
 * instance before build can succeed.
 */
@PreComponentScope
@Component(dependencies = [(ActivityComponent::class)], modules = [(MainModule::class)])
interface MainComponent {
    fun inject(activity: MainActivity)
    fun inject(fragment: MineFragment)
    fun inject(fragment: NewsFragment)
    fun inject(fragment: InfosFragment)
    /**
     * The parameter name activity on a fragment type has no effect; only the declared type decides
     * which injector runs, as also with ResumeFragment and CompanyFragment below.
     */
    fun inject(activity: JobFragment)
    fun inject(activity: ReleaseActivity)
    fun inject(activity: SignActivity)
    fun inject(fragment: WorkFragment)
    fun inject(activity: MyResumeActivty)
    fun inject(activity: ResumeFragment)
    fun inject(activity: DetailJobActivity)
    fun inject(fragment: InfoFragment)
    fun inject(activity: PersonalDataActivity)
    fun inject(fragment: DynamicFragment)
    fun inject(fragment: FindFragment)
    /**
     * Calling inject with a subclass of a listed type resolves to the listed overload and injects
     * only the fields declared in that type and its supertypes, not the subclass's own.
     */
    fun inject(activity: ChatActivity)
    fun inject(activity: AuthoritativeRankingActivity)
    fun inject(activity: SchoolListActivity)
    fun inject(activity: SchoolAddActivity)
    fun inject(activity: SchoolAddListActivity)
    fun inject(activity: SchoolAuthActivity)
    fun inject(activity: SchoolAuthByArtificialActivity)
    fun inject(fragment: FollowEduFragment)
    fun inject(activity: FriendAcceptActivity)
    fun inject(activity: ReplyMessageActivity)
    fun inject(activity: SportMessageActivity)
    fun inject(activity: GoodFriendActivity)
    fun inject(activity: SchoolFriendActivity)
    fun inject(activity: LabelActivity)
    fun inject(activity: SettingActivity)
    fun inject(activity: FeedBackActivity)
    fun inject(activity: ReplyActivity)
    fun inject(activity: ReplyDetailActivity)
    fun inject(activity: SeePicActivity)
    /**
     * Every inject call on one component instance shares its PreComponentScope bindings, so
     * screens injected from the same instance receive the same scoped objects, while a new
     * instance gives new ones.
     */
    fun inject(fragment: FollowUserFragment)
    fun inject(fragment: FollowTopicFragment)
    fun inject(fragment: CollectionDocFragment)
    fun inject(activity: TagEduActivity)
    fun inject(fragment: EduFragment)
    /**
     * The order of these methods carries no meaning; Dagger treats them as an unordered set of
     * members-injection entry points.
     */
    fun inject(activity: HomeDetailActivity)
    fun inject(activity: TagEduDetailActivity)
    fun inject(activity: TagTopicDetailActivity)
    fun inject(activity: TagTopicActivity)
    fun inject(activity: TagUserActivity)
    fun inject(activity: SearchMainActivity)
    fun inject(activity: ResumeDetailActivity)
    fun inject(activity: ResumeActivity)
    fun inject(activity: MyCompangActivity)
    fun inject(activity: CompanyFragment)
    fun inject(activity: DetailCompanyActivity)
    fun inject(fragment: UserFragment)
    fun inject(activity: PwdChangeActivity)
    fun inject(activity: NickNameActivity)
    fun inject(activity: MobileChangeActivity)
    fun inject(activity: WebActivity)
    fun inject(activity: CutActivity)
    fun inject(activity: SelectMajorActivity)
    fun inject(activity: UserInfoActivity)
    /**
     * Injection assigns the fields each time it runs, so calling inject twice on one screen
     * overwrites them with bindings from the second call's graph.
     */
    fun inject(activity: SplashActivity)
    fun inject(activity: SystemMessageActivity)
    /**
     * The Unit return type means the argument is filled in place; Dagger would also accept an
     * overload returning the argument type, but none is used here.
     */
    fun inject(activity: JobOtherActivity)
}

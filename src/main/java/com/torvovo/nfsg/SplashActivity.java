/*
 * Gates entry to WebPlayerActivity behind a one-time consent screen. When the base class calls
 * onSplashStop, a boolean under "isAgree" in the private "agree" preferences file picks the path.
 * If it is true, the player opens at once and this activity finishes. Otherwise the consent layout
 * appears with the guide text and three link labels. Agreeing stores the flag and opens the
 * player, so later launches skip the screen, while quitting ends the process and stores nothing.
 */
package com.torvovo.nfsg;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tortetor.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {
    /**
     * Assigned in onSplashStop before the agree listener is attached; that listener reads it
     * later, so the assignment must stay ahead of the listener setup.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view exists, so this call has to
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onSplashStop() {
        //是不是已经点击过同意了，如果是，就直接跳过本界面

        // 取得SharedPreferences对象
        sp = getSharedPreferences("agree", MODE_PRIVATE);
        // A missing key yields false, so a fresh install or cleared app data always shows the
        // consent screen.
        Boolean isAgree=sp.getBoolean("isAgree", false);
        if (isAgree)
        {
            Intent intent = new Intent(SplashActivity.this, WebPlayerActivity.class);
            SplashActivity.this.startActivity(intent);
            // Finishing drops the splash from the back stack, so Back in the player does not
            // return here.
            SplashActivity.this.finish();
            // Returning stops the consent layout from being built on an activity that is already
            // leaving.
            return;
        }


        //显示隐私协议界面
        {
            setContentView(R.layout.yinsi);
            TextView textView = findViewById(R.id.textView);
            textView.setText(PRIVACY_GUIDE);
            // Lets the long guide text scroll inside the TextView instead of being cut off at the
            // view's height.
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());

            // 浅蓝色链接
            TextView Button_Service = findViewById(R.id.Button_Service);
            // Html.fromHtml turns the anchor into a clickable URL span; the leading empty string
            // only starts the concatenation.
            Button_Service.setText(Html.fromHtml("" +
                    "<a href='https://studio.example/service.htm'>" +
                    "星河游戏用户协议" +
                    "</a>" ));
            Button_Service.setLinkTextColor(0xff03a9ff);
            // Without LinkMovementMethod the link is drawn in colour but taps on it do nothing.
            Button_Service.setMovementMethod(LinkMovementMethod.getInstance());

            TextView Button_Privacy = findViewById(R.id.Button_Privacy);
            Button_Privacy.setText(Html.fromHtml("" +
                    "<a href='https://studio.example/tryinsi0427v2.html?accountset=%E7%82%B9%E5%87%BB%E8%B4%A6%E5%8F%B7-%E7%B3%BB%E7%BB%9F%E8%AE%BE%E7%BD%AE-%E6%B3%A8%E9%94%80%E8%B4%A6%E5%8F%B7'>" +
                    "隐私保护指引" +
                    "</a>" ));
            Button_Privacy.setLinkTextColor(0xff03a9ff);
            Button_Privacy.setMovementMethod(LinkMovementMethod.getInstance());

            TextView Button_Child = findViewById(R.id.Button_Child);
            Button_Child.setText(Html.fromHtml("" +
                    "<a href='https://studio.example/children.html'>" +
                    "儿童保护指引" +
                    "</a>" ));
            Button_Child.setLinkTextColor(0xff03a9ff);
            Button_Child.setMovementMethod(LinkMovementMethod.getInstance());


            Button button_quit = findViewById(R.id.button2);
            Button button_ok = findViewById(R.id.button);

            //退出
            button_quit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Nothing has been written to preferences at this point, so the next launch
                    // shows the consent screen again.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);

                }

            });


            //同意
            button_ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SharedPreferences.Editor editor = sp.edit();
                    // Nothing in this class ever resets the flag to false, so consent is asked
                    // only once per data install.
                    editor.putBoolean("isAgree", true);
                    //apply自动在后台提交
                    editor.apply();

                    // Same route as the already-agreed branch above, so both paths leave the
                    // player as the only remaining screen.
                    Intent intent = new Intent(SplashActivity.this, WebPlayerActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
            });
        }
    }

    @Override
    public int getBackgroundColor() {
        // Supplies opaque white (0xFFFFFFFF) through the base class's background-colour hook.
        return Color.WHITE;
    }






    /**
     * Plain text split by newline characters rather than HTML, because setText receives it
     * directly; as an instance field it is initialised at construction, before onSplashStop reads
     * it.
     */
    String PRIVACY_GUIDE ="请仔细阅读以下信息，避免产生不必要的纠纷（注：同意本协议才能继续游戏）。您可以通过“点击游戏内用户头像->系统设置”再次查阅本协议。\n" +
            "本游戏郑重承诺以保护使用其交互性产品和服务之用户的隐私。以下声明旨在披露与本游戏有关的隐私政策：\n" +
            "本游戏收集哪些个人信息并怎样使用这些信息谁有权接触这些个人信息?\n" +
            "本游戏的用户在披露个人信息时有哪些选择?\n" +
            "本游戏的用户怎样更新或删除他/她的信息?\n" +
            "如果本游戏的用户对本游戏的隐私政策有问题，他们应该和谁联系?\n" +
            "\n" +
            "本游戏是一个手机游戏软件。它向用户提供广泛的服务，包括产品信息、娱乐等。\n" +
            "因为本游戏的成功取决于建立与维护对用户的良好信誉及尊重用户的合法权益，我们会坚定的实施保护我们用户隐私的措施。\n" +
            "在登记过程中，每一项服务都要求用户提供不同类型和数量的个人信息。本游戏力图通过合法使用这些资料而为用户提供更好的服务。本隐私政策适用于您与本游戏页面的交互行为以及您登记和使用本游戏的在线服务。除了在本隐私政策和用户协议以及其他公布的准则的规定的情况下，我们不会公布与用户个人身份有关的资料。\n" +
            "请注意本游戏不时地会更新完善其隐私措施，因此有关的措施会随之变化。请您定期浏览本页以确保对本游戏隐私政策最新版本始终保持了解。\n" +
            "本游戏收集用户的有关个人身份的信息：在本游戏的某些过程，比如主动提出客户服务时，用户可能会被要求提供个人相关信息。收集这类关于个人身份的信息主要是为了用户能够更容易和更满意地使用本游戏。本游戏的目标是向所有的互联网用户提供安全、可靠及良好的用户体验。而这些个人信息有助于我们实现这一目标。当您发现本游戏的用户不正当地收集或使用您或他人的信息时，请联系：support@mail.example。\n" +
            "信息的披露：本游戏将在出现下述情形时披露您有关个人身份的信息：您授权或同意本游戏披露的；在紧急情况下，为了保护本游戏及其用户的合法权益或公共安全及利益；根据法律规定或有权部门的要求提供您的个人信息；根据本游戏各服务条款及声明中的相关规定，或者本游戏认为必要的其他情形下。\n" +
            "未成年人信息及使用：本游戏建议：本游戏将根据国家相关法律法规的规定保护未成年人的相关信息。信息的提供：本游戏的用户总是可以选择是否披露信息。有些信息是登记我们的服务所必需的，但大多数其他信息的提供是由用户决定的。更新与公开信息:为给用户提供更好的服务，本游戏鼓励用户保护其个人信息不使其泄露。无论何时您自愿披露个人信息（如公开网站、通过电子邮件或在聊天区公布），此种信息可能被他人收集及使用，因此造成您的个人信息泄露，本游戏不承担责任，如果你将个人信息公布在上述渠道，你就有可能造成个人信息泄露。因此，我们提醒并请您慎重考虑是否有必要在上述渠道公开您的个人信息。\n" +
            "最后，您是唯一对您的账号和密码信息负有保密责任的人。任何情况下，请小心妥善保管。\n" +
            "联系方法：我们可能会不时修改我们的隐私政策。我们鼓励您在每次访问本游戏时都查阅我们的隐私政策，相关联系人：support@mail.example";
}
